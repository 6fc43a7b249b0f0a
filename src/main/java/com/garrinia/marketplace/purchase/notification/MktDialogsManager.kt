/*
 * Declares the dialogs the marketplace purchase screens show, each built from texts and URLs the
 * caller has already prepared. The payment screens create a new MktDialogsManagerImpl for each
 * error they show.
 */
package com.garrinia.marketplace.purchase.notification

import android.content.DialogInterface

/**
 * The marketplace screens' dialogs (see [MktDialogsManagerImpl]).
 */
interface MktDialogsManager {
    fun showErrorDialog()
    fun showWebViewDialog(title: String?, url: String, buttonLabel: String)
    fun showWarningDialog(title: String, message: String, cta: String, listener: DialogInterface.OnDismissListener?)
    fun showMessageDialog(title: String, message: String)
    fun showIncludedDeliveryDialog(totalPrice: String, includedDeliveryPrice: String, title: String, content: String, ctaLabel: String, totalAmountLabel: String, includedDeliveryLabel: String)
    /**
     * The caller's lambda receives the dialog's DialogInterface when the dismiss action runs.
     */
    fun showDismissibleDialog(dismissAction: (DialogInterface) -> Unit)
    fun showInfoDialog(title: String?, message: String?)
    fun showDeliveryAndTosDialog(title: String, url: String, buttonLabel: String, termsOfSalesClickListener: () -> Unit)
    fun showSimpleDialog()
}
