package com.dornero.features.postsales.wallet.presentation

import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport.LifecycleAwareTranslationSupportDefaults.translateResource
import com.garrinia.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the member's wallet into the view model's state.
 */
class LoadWalletTask(private val viewModel: WalletViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadWallet()
    }
}

/**
 * Shows the screen's title, translated, each time the screen comes to the front.
 */
class WalletStartTask(private val activity: WalletActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.walletTitle.text = activity.translateResource(R.string.checkout_ps_menu_wallet)
    }
}
