/*
 * Connects the wallet screen's views to its view model and back. Click and check listeners read
 * and write state held on WalletActivity (its bindings, the edit flag, the empty-state flag, the
 * back callback) and call into its view model. Three observers turn the wallet state, one-off
 * delete events and refund state into view visibility, list updates and toasts. The refund form is
 * shown by WalletStateObserver and hidden again only by RefundStateObserver on Sent, with the back
 * callback enabled in between.
 */
package com.dornero.features.postsales.wallet.presentation

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dornero.features.postsales.wallet.data.model.IbanInfoRequest
import com.dornero.features.postsales.wallet.data.model.PaymentMethod
import com.garrinia.R
import com.garrinia.core.utils.ViewUtils
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class NavigationClickListener(private val activity: WalletActivity) : View.OnClickListener {
    /**
     * Goes through the back dispatcher rather than finishing, so the back callback that is enabled
     * while the refund form shows also handles this click.
     */
    override fun onClick(v: View) = activity.onBackPressedDispatcher.onBackPressed()
}

/** Switches the list's edit mode, in which each payment method offers its delete button. */
class EditClickListener(private val activity: WalletActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The activity keeps the current mode; each click inverts it and pushes the new value to
        // the adapter, which rebinds all rows.
        activity.isEditOn = !activity.isEditOn
        activity.paymentMethodAdapter.setEditMode(activity.isEditOn)
    }
}

class RetryClickListener(private val activity: WalletActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = activity.viewModel
        // Loading is set before the load starts, so WalletStateObserver hides the error layout and
        // shows the progress bar; the new job is kept in loadJob.
        viewModel.mutableWalletState.value = WalletState.Loading
        viewModel.loadJob = viewModel.coroutineScope.launch(block = LoadWalletTask(viewModel, null))
    }
}

/**
 * Sends the refund's bank details once every field is filled without error and the member has
 * certified holding the account.
 */
class RefundSendClickListener(private val activity: WalletActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val form = activity.refundStateBinding
        val fields = listOf(form.refundIban, form.refundBic, form.refundHolder)
        // Every blank field, or one whose editText is null, gets the required error; non-blank
        // fields keep whatever error they already carry.
        fields.filter { it.editText?.text.isNullOrBlank() }
            .forEach { it.error = activity.getString(R.string.checkout_myprofile_form_bank_details_required) }
        if (!form.refundCertifyCheck.isChecked) {
            form.refundCertifyCheck.error = activity.getString(R.string.checkout_myprofile_form_bank_details_certify_error)
        }
        // Errors left by other code, such as TextInputValidator's pattern message, also block the
        // send. Example: IBAN and holder filled, BIC blank, box checked: BIC gets the required
        // error and nothing is sent.
        if (fields.any { it.error != null } || !form.refundCertifyCheck.isChecked) return
        // The non-null assertions hold because a field with no editText would have been marked
        // blank and stopped the send above; values are trimmed before sending.
        activity.viewModel.sendBankDetails(
            IbanInfoRequest(
                form.refundIban.editText!!.text.toString().trim(),
                form.refundBic.editText!!.text.toString().trim(),
                form.refundHolder.editText!!.text.toString().trim()
            )
        )
    }
}

class CertifyCheckListener(private val activity: WalletActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only clears the error; unchecking again adds no error until the next send attempt.
        if (isChecked) activity.refundStateBinding.refundCertifyCheck.error = null
    }
}

/**
 * Checks a bank-details field as it is typed: letters and digits only (the field's [message] when
 * not); a field without a message only has its error cleared.
 */
class TextInputValidator(private val layout: TextInputLayout, private val message: Int?) : Consumer<CharSequence> {
    override fun accept(text: CharSequence) {
        // The pattern also accepts spaces and the empty string, so an empty or blank text clears
        // any error the field had, including a required error.
        layout.error = if (message != null && !text.matches(BANK_DETAILS)) layout.context.getString(message) else null
    }

    private companion object {
        val BANK_DETAILS = Regex("[A-Za-z0-9 ]*")
    }
}

/** A payment method's delete button: asks the member to confirm. */
class PaymentMethodListener(private val activity: WalletActivity) {
    fun onDeleteClick(paymentMethod: PaymentMethod) {
        activity.lifecycleScope.launch { DeleteMethodDialogLambda(activity, paymentMethod.getMaskedLabel(), paymentMethod.guid)() }
    }
}

/** The delete dialog's confirm button: deletes the method at the stand-in. */
class CheapestSubtotalTextLoader(private val activity: WalletActivity, private val methodId: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.viewModel.deletePaymentMethod(methodId)
}

class DeleteMethodCancelListener(private val activity: WalletActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

class WalletStateObserver(private val activity: WalletActivity) : (WalletState) -> Unit {
    override fun invoke(state: WalletState) {
        val binding = activity.binding
        // Every state first hides the error layout, so leaving Error needs no extra step.
        ViewUtils.hide(activity.errorStateBinding.errorStateLayout)
        when (state) {
            WalletState.Loading -> ViewUtils.show(binding.progressBar)
            WalletState.Error -> {
                ViewUtils.hide(binding.progressBar)
                ViewUtils.hide(activity.successStateBinding.successStateScrollView)
                ViewUtils.show(activity.errorStateBinding.errorStateLayout)
            }
            is WalletState.Loaded -> {
                activity.paymentMethodAdapter.submit(state.wallet.paymentMethods)
                // Kept on the activity so RefundStateObserver can restore the same view after a
                // refund is sent.
                activity.showEmptyState = state.wallet.paymentMethods.isEmpty()
                if (activity.showEmptyState) {
                    activity.showEmptyState()
                } else {
                    ViewUtils.hide(binding.progressBar)
                    ViewUtils.show(activity.successStateBinding.successStateScrollView)
                    activity.analytics.trackWalletViewed(true)
                }
                // Runs after the branch above, so a requested refund's form replaces either the
                // list or the empty state; the back callback stays enabled until
                // RefundStateObserver sees Sent.
                if (state.wallet.refundRequested) {
                    ViewUtils.hide(binding.emptyStateLayout)
                    ViewUtils.hide(activity.successStateBinding.successStateScrollView)
                    ViewUtils.show(activity.refundStateBinding.refundStateScrollView)
                    activity.onBackPressedCallback.isEnabled = true
                }
            }
        }
    }
}

class WalletEventObserver(private val activity: WalletActivity) : (WalletEvent) -> Unit {
    override fun invoke(event: WalletEvent) {
        when (event) {
            is WalletEvent.Deleted -> {
                activity.paymentMethodAdapter.remove(event.paymentId)
                // isEmpty comes from the view model's own id list, so the empty state appears
                // without a reload once the last method is gone.
                if (event.isEmpty) {
                    activity.showEmptyState = true
                    activity.showEmptyState()
                }
            }
            WalletEvent.DeleteError -> Toast.makeText(activity, R.string.checkout_wallet_delete_method_error, Toast.LENGTH_LONG).show()
        }
    }
}

class RefundStateObserver(private val activity: WalletActivity) : (RefundState) -> Unit {
    override fun invoke(state: RefundState) {
        // The button is off only while Sending and comes back on for Sent or Error, so a failed
        // send can be retried.
        activity.refundStateBinding.refundSend.isEnabled = state != RefundState.Sending
        when (state) {
            RefundState.Sending -> Unit
            RefundState.Sent -> {
                ViewUtils.hide(activity.refundStateBinding.refundStateScrollView)
                activity.onBackPressedCallback.isEnabled = false
                // Restores the list or the empty state, using the flag saved at load or on the
                // last delete.
                activity.updateVisibleState(activity.showEmptyState)
                Toast.makeText(activity, R.string.checkout_wallet_refund_sent, Toast.LENGTH_LONG).show()
            }
            RefundState.Error -> Toast.makeText(activity, R.string.checkout_wallet_refund_error, Toast.LENGTH_LONG).show()
        }
    }
}
