package app.base

import androidx.lifecycle.ViewModel

/**
 * Base of the screen view models that need no application.
 */
abstract class BaseViewModel : ViewModel()
