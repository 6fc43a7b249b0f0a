/*
 * Shows a yes/no dialog built with KawaUiDialogBuilder. The host sets a listener, and only the
 * positive button calls it; the negative button is given no listener.
 */
package com.dornero.features.address.editing.ui.common

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.dornero.kawaui.atom.dialog.KawaUiDialogBuilder
import com.garrinia.features.delivery.R

/**
 * Asks the member to confirm deleting the address the form shows; "yes" tells the listener.
 */
class DeleteAddressConfirmationFragment : DialogFragment() {

    /**
     * Kept only in this field, so every new instance of the dialog needs setListener again. While
     * the field is null, the yes button calls nothing.
     */
    private var listener: DeleteConfirmationListener? = null

    fun setListener(listener: DeleteConfirmationListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        KawaUiDialogBuilder(requireContext())
            .setTitle(R.string.mobile_orderpipe_step1_alert_delete_address_confirm_title)
            .setMessage(R.string.mobile_orderpipe_step1_alert_delete_address_confirm_text)
            .setPositiveButton(R.string.mobile_global_controls_button_yes) { _, _ -> listener?.onDeleteConfirmed() }
            .setNegativeButton(R.string.mobile_global_controls_button_no, null)
            .create()

    companion object {
        const val TAG = "DeleteAddressConfirmationFragment"
    }
}
