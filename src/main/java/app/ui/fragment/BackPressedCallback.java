/*
 * Back-press callback, enabled from creation, that forwards each back event from the activity's
 * dispatcher to its fragment's onBackPressed hook.
 */
package app.ui.fragment;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

public final class BackPressedCallback extends OnBackPressedCallback {
    public BackPressedCallback(@NonNull BaseFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.onBackPressed();
    }

    public final BaseFragment fragment;
}
