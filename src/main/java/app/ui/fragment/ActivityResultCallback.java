package app.ui.fragment;

import androidx.activity.result.ActivityResult;

/**
 * Receiver for the launcher registered in BaseFragment's constructor. It keeps the fragment that
 * registered it.
 */
public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {

    public ActivityResultCallback(
            BaseFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult o) {
        BaseFragment fragment = this.fragment;
        ActivityResult result = o;
        int resultCode = BaseFragment.RESULT_CODE;
        // the result is not handled
    }

    public final BaseFragment fragment;
}
