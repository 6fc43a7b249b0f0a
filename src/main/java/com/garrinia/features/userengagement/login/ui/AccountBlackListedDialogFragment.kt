package com.garrinia.features.userengagement.login.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.dornero.kawaui.atom.dialog.KawaUiDialogBuilder
import com.garrinia.R

/**
 * Tells the member why the login did not go through: a black-listed account: it can no longer log in.
 */
class AccountBlackListedDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        KawaUiDialogBuilder(requireContext())
            .setTitle(R.string.login_account_blacklisted_title)
            .setMessage(R.string.login_account_blacklisted_text)
            .setPositiveButton(R.string.mobile_global_controls_button_ok, null)
            .create()
}
