/*
 * Shows the registration message dialog, whose title and text are read from the link parameter
 * each time the dialog is built.
 */
package com.garrinia.features.userengagement.registration.ui.stepform

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dornero.router.features.userengagement.registration.RegistrationDialogParameter
import com.dornero.vpcore.route.requireLinkParameter

/**
 * The registration's message: the title and text of its link, closed with OK.
 */
class RegistrationConfirmationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parameter is read from the link that opened this fragment.
        val parameter = requireLinkParameter<RegistrationDialogParameter>()
        // A null listener on OK, so the button only dismisses the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(parameter.title)
            .setMessage(parameter.body)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
