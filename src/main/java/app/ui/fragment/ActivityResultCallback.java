/*
 * Result callback created in BaseFragment's constructor for its StartActivityForResult launcher,
 * keeping a reference to the fragment that registered it.
 */
package app.ui.fragment;

import androidx.activity.result.ActivityResult;

public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {

    public ActivityResultCallback(
            BaseFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // the result is not handled
    }

    public final BaseFragment fragment;
}
