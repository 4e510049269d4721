package app.ui.fragment;

import androidx.annotation.NonNull;

public final class BackPressedCallback extends c.a.b_2 {
    public BackPressedCallback(@NonNull BaseFragment fragment) {
        // Starts enabled, so back presses reach the fragment as soon as the callback is added.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.onBackPressed();
    }

    public final BaseFragment fragment;
}
