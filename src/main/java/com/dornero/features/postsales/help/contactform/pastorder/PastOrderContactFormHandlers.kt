/*
 * Turns the past-order form view model's LiveData values into changes on the fragment's views, and
 * the submit button's click into the view model's check. A click runs onSubmitClicked. When both
 * fields are filled, submitEnabled turns true, SubmitEnabledHandler calls submit, and the states
 * that submit posts reach SubmitResultHandler. Reason items are built and stored here before a
 * submit looks the picked reason up among them. Work that needs the view runs in the view
 * lifecycle's coroutine scope, so it ends with the view.
 */
package com.dornero.features.postsales.help.contactform.pastorder

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dornero.features.postsales.help.R
import com.dornero.features.postsales.help.contactform.data.model.HelpContactReason
import com.dornero.features.postsales.help.contactform.presentation.UnifiedConfirmationFragment
import com.dornero.features.postsales.help.contactform.presentation.UnifiedContactFormActivity
import com.dornero.features.postsales.help.contactform.pastorder.PastOrderContactFormViewModel.SubmitResult
import kotlinx.coroutines.launch

/*
 * The past-order contact form's handlers (PastOrderContactFormFragment wires them).
 */

/** An observer handing each value to [handler]. */
class ObserverAdapter<T>(private val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = handler(value)
}

/** The reasons, translated, as the reason dropdown's items. */
class ReasonsHandler(private val fragment: PastOrderContactFormFragment) : (List<HelpContactReason>) -> Unit {
    override fun invoke(reasons: List<HelpContactReason>) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val items = reasons.map { it.toDisplay(fragment.translationTool) }
            // submit finds the picked label in reasonItems with single, so this list must hold
            // exactly one item for each label the dropdown offers.
            fragment.viewModel.reasonItems = items
            fragment.binding.reasonSelector.setItems(com.dornero.kawaui.R.layout.kawaui_dropdown_bottom_sheet_item, items)
        }
    }
}

/** Both fields filled: the message is sent. */
class SubmitEnabledHandler(private val fragment: PastOrderContactFormFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Only true starts a send. submit sets submitEnabled back to false first, and that false
        // arrives here and is ignored, so one click sends once.
        if (enabled) fragment.viewModel.submit()
    }
}

class ReasonValidHandler(private val fragment: PastOrderContactFormFragment) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        val dropdown = fragment.binding.reasonSelector
        // The error flag switches at once, while the translated message is set later in the view's
        // coroutine scope.
        dropdown.setErrorEnabled(!valid)
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            dropdown.setErrorMessage(if (valid) "" else fragment.translate(R.string.checkout_errors_help_contact_form_reason_empty))
        }
    }
}

class CommentValidHandler(private val fragment: PastOrderContactFormFragment) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        if (valid) fragment.binding.detailTextArea.hideError() else fragment.binding.detailTextArea.showError()
    }
}

/** Sending: the container's loader; sent: the confirmation; failed: the container's error. */
class SubmitResultHandler(private val fragment: PastOrderContactFormFragment) : (SubmitResult) -> Unit {
    override fun invoke(result: SubmitResult) {
        when (result) {
            // A null containerView skips the loader and the error. The confirmation still replaces
            // the form through the activity, which must be a UnifiedContactFormActivity.
            SubmitResult.Loading -> fragment.containerView?.setLoading(true)
            SubmitResult.Success -> {
                fragment.containerView?.setLoading(false)
                (fragment.requireActivity() as UnifiedContactFormActivity)
                    .replaceFragment(UnifiedConfirmationFragment(), addToBackStack = true)
            }
            SubmitResult.Error -> {
                fragment.containerView?.setLoading(false)
                fragment.containerView?.showError()
            }
        }
    }
}

class CtaButtonClickListener(private val fragment: PastOrderContactFormFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // This only checks the fields. The send starts from SubmitEnabledHandler once the view
        // model reports both fields filled.
        fragment.viewModel.onSubmitClicked()
    }
}
