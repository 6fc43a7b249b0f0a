/*
 * Builds and shows a confirmation dialog for deleting one wallet method. The title joins two
 * translated fragments around the method label. The positive button gets a
 * CheapestSubtotalTextLoader built from the activity and method id, and the negative button gets a
 * DeleteMethodCancelListener.
 */
package com.dornero.features.postsales.wallet.presentation

import androidx.appcompat.app.AlertDialog.Builder as CancelDialogBuilder
import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport.LifecycleAwareTranslationSupportDefaults.translateResource
import com.garrinia.R

internal class DeleteMethodDialogLambda(
    private val activity: WalletActivity,
    private val methodLabel: String,
    private val methodId: String
) {
    suspend operator fun invoke() {
        val modalTitlePrefix = activity.translateResource(R.string.checkout_wallet_delete_method_modal_title_1)
        val modalTitleSuffix = activity.translateResource(R.string.checkout_wallet_delete_method_modal_title_2)
        val dialogBuilder = CancelDialogBuilder(activity)
        // Fragments are joined with single spaces, so with "Delete" and "from wallet?" and label
        // "Visa 1234" the title reads "Delete Visa 1234 from wallet?".
        dialogBuilder.setTitle(modalTitlePrefix + " " + methodLabel + " " + modalTitleSuffix)
        dialogBuilder.setMessage(R.string.checkout_wallet_delete_method_modal_text)
        dialogBuilder.setPositiveButton(
            R.string.checkout_wallet_delete_method_modal_delete_cta,
            CheapestSubtotalTextLoader(activity, methodId)
        )
        dialogBuilder.setNegativeButton(
            R.string.checkout_wallet_delete_method_modal_cancel_cta,
            DeleteMethodCancelListener(activity)
        )
        dialogBuilder.show()
    }
}
