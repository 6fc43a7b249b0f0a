package com.dornero.recovery.lifecycle

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dornero.cart.interaction.data.remote.CartInteractionApi
import com.dornero.recovery.cart.ModalType
import com.dornero.recovery.cart.data.remote.CartRecoveryRemoteImpl
import com.dornero.recovery.cart.di.CartRecoveryModule
import com.dornero.recovery.cart.ui.CartRecoveryBottomSheet
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.utils.ResultPair
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the cart recovery sheet over the screen that comes to the front when the signed-in member's
 * cart expired with products that can still be recovered: HARD over the order pipe's screens (which
 * need the cart), SOFT over the others. A visitor's screens are left alone, and one sheet at a time.
 */
class CartRecoveryBottomSheetHandler {

    /** true while the expired cart of a resumed screen is being looked up. */
    private var checking = false

    fun onActivityResumed(activity: Activity) {
        val host = activity as? FragmentActivity ?: return
        val member = ApplicationComponentHolder.component.memberScope().component ?: return
        if (checking || isShowing(host)) {
            return
        }
        checking = true
        host.lifecycleScope.launch {
            try {
                val remote = CartRecoveryRemoteImpl(CartRecoveryModule.provideCartRecoveryService(member.getRetrofit()), CartInteractionApi())
                val fetched = withContext(member.getSchedulersProvider().coroutineDispatchers().ioDispatcher) { remote.fetchCart() }
                val recoverable = fetched is ResultPair.Success && remote.recoverableItems?.itemList.orEmpty().isNotEmpty()
                if (recoverable && host.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isShowing(host)) {
                    CartRecoveryBottomSheet.newInstance(modalTypeOf(host))
                        .show(host.supportFragmentManager, CartRecoveryBottomSheet.getTag())
                }
            } finally {
                checking = false
            }
        }
    }

    private fun isShowing(host: FragmentActivity): Boolean =
        host.supportFragmentManager.findFragmentByTag(CartRecoveryBottomSheet.getTag()) != null

    private fun modalTypeOf(host: Activity): ModalType =
        if (host.javaClass.name.contains(".orderpipe.")) ModalType.HARD else ModalType.SOFT
}
