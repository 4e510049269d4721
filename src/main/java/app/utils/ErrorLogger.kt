package app.utils

import android.util.Log

/**
 * Writes a message to the error log.
 */
object ErrorLogger {
    @JvmStatic
    fun log(message: String) {
        Log.e("ErrorLogger", message)
    }
}
