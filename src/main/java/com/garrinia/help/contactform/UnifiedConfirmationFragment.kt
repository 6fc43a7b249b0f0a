/*
 * Shows the confirmation step of the contact form and hands both of its buttons back to the host
 * activity: done finishes with a result, close finishes as a cancel.
 */
package com.garrinia.help.contactform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornero.kawaui.utils.ViewBindingFragment
import com.garrinia.help.databinding.UnifiedConfirmationBinding

class UnifiedConfirmationFragment : ViewBindingFragment<UnifiedConfirmationBinding>() {

    /**
     * The cast runs at the first click and fails if another activity hosts this fragment.
     */
    private val containerActivity: UnifiedContactFormActivity by lazy {
        activity as UnifiedContactFormActivity
    }

    override val createBinding: (LayoutInflater, ViewGroup?, Boolean) -> UnifiedConfirmationBinding =
        UnifiedConfirmationBinding::inflate

    private fun onDoneClick(view: View) {
        containerActivity.finishWithResult()
    }

    private fun onCloseClick(view: View) {
        containerActivity.finishCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            doneButton.setOnClickListener(::onDoneClick)
            closeButton.setOnClickListener(::onCloseClick)
        }
    }
}
