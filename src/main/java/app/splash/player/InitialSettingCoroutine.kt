/*
 * Suspends for five seconds, then sends the Finished action to the splash view model's channel.
 */
package app.splash.player

import com.selderen.identifier.bird.ui.splash.SplashViewModel

import kotlinx.coroutines.delay

internal suspend fun initialSettingCoroutine(viewModel: SplashViewModel) {
    delay(5000)
    viewModel.actionChannel.send(SplashViewModel.SplashAction.Finished.instance)
}
