package app.ui.fragment;

/**
 * Receiver for the launcher registered in BaseFragment's constructor. It keeps the fragment that
 * registered it.
 */
public final class ActivityResultCallback implements c.a.e.b_2 {

    public ActivityResultCallback(
            BaseFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        BaseFragment fragment = this.fragment;
        c.a.e.a_2 result = (c.a.e.a_2) o;
        int resultCode = BaseFragment.RESULT_CODE;
        // the result is not handled
    }

    public final BaseFragment fragment;
}
