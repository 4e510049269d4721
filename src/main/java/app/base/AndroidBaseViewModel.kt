package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the screen view models that take the application.
 */
abstract class AndroidBaseViewModel(application: Application) : AndroidViewModel(application)
