package app.ui.view

import android.os.SystemClock
import android.view.View

object ViewClick {
    /**
     * Passes a click on only when at least interval milliseconds have gone by since the last one
     * passed on for this view.
     */
    fun setOnSingleClick(view: View, interval: Long, listener: View.OnClickListener) {
        var lastClick = -interval
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= interval) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }
}
