package app.ui.common

/**
 * State of the pending permission request, shared across the scan screen's views.
 */
object PermissionRequestState {
    /** True while a request or its dialog is under way, so no second one starts. */
    var dialogShown: Boolean = false

    /** Runs once the requested permissions are granted. */
    var onGranted: Function0<*>? = null
}
