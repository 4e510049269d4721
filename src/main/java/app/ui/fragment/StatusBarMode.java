/*
 * Window modes that BaseFragment.applyStatusBarMode handles; NONE leaves the window unchanged.
 */
package app.ui.fragment;

public enum StatusBarMode {
    FULL_SCREEN,
    NORMAL_SCREEN,
    TRANSLUCENT_STATUS_BAR,
    NONE
}
