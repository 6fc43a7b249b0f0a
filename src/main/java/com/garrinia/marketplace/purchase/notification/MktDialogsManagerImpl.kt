/*
 * Builds and shows the marketplace purchase dialogs through AlertDialogHelper, all bound to the
 * one Context given at construction. Most methods follow the same order: get a Dialog from the
 * helper, find views in its layout by id, fill them or attach listeners, and only then call
 * show(). This way content and listeners are in place before the dialog appears.
 */
package com.garrinia.marketplace.purchase.notification

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import com.garrinia.dialogs.AlertDialogHelper
import com.garrinia.dialogs.DialogIconView
import com.garrinia.marketplace.R
import com.garrinia.ui.widget.VPWebView
import com.garrinia.utils.ResourceProvider

class MktDialogsManagerImpl(private val context: Context) : MktDialogsManager {

    /*
     ************* CLIENT ERROR DIALOG ***************
     */
    override fun showErrorDialog() {
        // The only action given to the helper dismisses whichever dialog it is handed, and the
        // returned value is neither kept nor shown here.
        AlertDialogHelper.showErrorDialog(context) { dialog -> dialog.dismiss() }
    }

    /*
     ************* CLIENT ACCESSIBLE DIALOGS ***************
     */
    override fun showWebViewDialog(title: String?, url: String, buttonLabel: String) {
        // The button callback cancels rather than dismisses, so any cancel listener on this dialog
        // also runs.
        val view: Dialog = AlertDialogHelper.showCustomDialog(
                context,
                title,
                null,
                buttonLabel,
                R.layout.mkp_dialog_webview,
                null
        ) { dialog, _ -> dialog.cancel() }
        // The id must exist in the webview layout, because the result is used without a null
        // check; loading starts before show(), so the page may already be fetching when the dialog
        // appears.
        val webView = view.findViewById<VPWebView>(R.id.mkp_dialog_web_view)
        webView.loadUrl(url)
        view.show()
    }

    override fun showWarningDialog(title: String, message: String, cta: String, listener: DialogInterface.OnDismissListener?) {
        val view: Dialog = AlertDialogHelper.showWarningDialog(context, title, message, cta, null, null)
        val dialogIconView = view.findViewById<DialogIconView>(R.id.dialog_icon)
        dialogIconView.setLogoImageResource(R.drawable.ic_modale_warning_vect)
        // Replaces any dismiss listener already set on the dialog; a null listener leaves the
        // dialog with none.
        view.setOnDismissListener(listener)
        view.show()
    }

    override fun showMessageDialog(title: String, message: String) {
        // The button label is always the localized OK string, resolved from the given context.
        AlertDialogHelper.showMessageDialog(
                context,
                title,
                message,
                ResourceProvider.getFormattedString(R.string.mobile_global_controls_button_ok, context),
                null
        )
    }

    override fun showIncludedDeliveryDialog(totalPrice: String, includedDeliveryPrice: String, title: String, content: String, ctaLabel: String, totalAmountLabel: String, includedDeliveryLabel: String) {
        // An empty string is passed as the message, and the five text views get the caller's
        // strings as given, with no price formatting here.
        val view: Dialog = AlertDialogHelper.showCustomDialog(context, title, "", ctaLabel, R.layout.dialog_mkt_included_delivery, null, null)
        view.findViewById<TextView>(R.id.dialog_mkt_included_delivery_description).text = content
        view.findViewById<TextView>(R.id.dialog_mkt_included_delivery_total_price).text = totalPrice
        view.findViewById<TextView>(R.id.dialog_mkt_included_delivery_included_delivery_price).text = includedDeliveryPrice
        view.findViewById<TextView>(R.id.dialog_mkt_included_delivery_total_label).text = totalAmountLabel
        view.findViewById<TextView>(R.id.dialog_mkt_included_delivery_included_delivery_label).text = includedDeliveryLabel
        view.show()
    }

    /*
     ************* CLIENT DISMISSAL HANDLED DIALOGS ***************
     */
    override fun showDismissibleDialog(dismissAction: (DialogInterface) -> Unit) {
        // Whether and how the dialog closes is left entirely to dismissAction, which receives the
        // DialogInterface from the helper.
        AlertDialogHelper.showDismissibleDialog(context) { dismissAction(it) }
                .show()
    }

    /*
     ************* CLIENT DISMISSAL NOT HANDLED DIALOGS ***************
     */
    override fun showInfoDialog(title: String?, message: String?) {
        AlertDialogHelper.showInfoDialog(context, title, message)
                .show()
    }

    /*
     ************* PAYMENT SPECIFIC DIALOGS ***************
     */
    override fun showDeliveryAndTosDialog(title: String, url: String, buttonLabel: String, termsOfSalesClickListener: () -> Unit) {
        val view = AlertDialogHelper.showCustomDialog(context, title, null, buttonLabel, R.layout.dialog_mkt_delivery_and_tos, null, null)
        val webView = view.findViewById<VPWebView>(R.id.dialog_mkt_delivery_and_tos_web_view)
        val tosButton: Button = view.findViewById(R.id.dialog_mkt_delivery_and_tos_tos_button)
        webView.loadUrl(url)
        // The click listener holds the caller's lambda until the dismiss listener below clears it.
        tosButton.setOnClickListener { termsOfSalesClickListener() }
        // Remove the listener on dismiss
        view.setOnDismissListener { tosButton.setOnClickListener(null) }
        view.show()
    }

    override fun showSimpleDialog() {
        // Uses the same helper as showDismissibleDialog, but with a fixed action that only
        // dismisses.
        AlertDialogHelper.showDismissibleDialog(context) { dialog -> dialog.dismiss() }
                .show()
    }
}
