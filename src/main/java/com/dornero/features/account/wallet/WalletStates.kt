/*
 * States of the wallet list and of a deletion; an empty wallet is its own state, apart from
 * Loaded.
 */
package com.dornero.features.account.wallet

import com.dornero.features.postsales.wallet.data.model.PaymentMethod

sealed class WalletPaymentMethodsState {
    object Loading : WalletPaymentMethodsState()
    object Empty : WalletPaymentMethodsState()
    class Loaded(val paymentMethods: List<PaymentMethod>) : WalletPaymentMethodsState()
    object Error : WalletPaymentMethodsState()
}

sealed class WalletDeletePaymentState {
    object Deleting : WalletDeletePaymentState()
    /**
     * Carries the removed payment's id and an emptiness flag for the list.
     */
    class Deleted(val paymentId: String, val isEmpty: Boolean) : WalletDeletePaymentState()
    object Error : WalletDeletePaymentState()
}
