package listener

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import com.dornero.kawaui.atom.notification.NotificationType
import com.dornero.vpcore.route.toBundle
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.features.checkout.R
import com.garrinia.features.checkout.ui.CheckoutFragmentContract
import com.garrinia.features.checkout.ui.OptInsResult
import com.garrinia.features.checkout.ui.TermsAndConditionViewState
import com.garrinia.features.checkout.ui.TermsAndConditionsFragment
import com.garrinia.router.intentbuilder.MiscIntentBuilder

// What the checkout's terms and opt-ins (TermsAndConditionsFragment) do with its button, its view model and the
// requests of the checkout page that hosts it.

/** The general terms' button: the terms of sale, as the checkout's own terms button opens them. */
class TermsClickListener(private val fragment: TermsAndConditionsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        fragment.startActivity(MiscIntentBuilder(ComponentProvider.get().getRouter()).termsAndConditionsIntent(activity))
    }
}

/** Shows the opt-ins and the general terms' button, or hides the block when there is nothing to show. */
class ViewStateObserver(private val fragment: TermsAndConditionsFragment) : Observer<TermsAndConditionViewState> {
    override fun onChanged(value: TermsAndConditionViewState) {
        val binding = fragment.binding
        when (value) {
            TermsAndConditionViewState.Loading -> Unit
            TermsAndConditionViewState.HideView -> binding.root.isVisible = false
            is TermsAndConditionViewState.UpdateView -> {
                binding.root.isVisible = true
                // copies: the view model changes its items in place, and the list's differ compares with what it shows
                fragment.optInsAdapter.submitList(value.optIns?.map { it.copy() })
                binding.termsAndConditionsButton.isVisible = value.showGeneralTerms || value.showUpdateGeneralTerms
                if (value.showUpdateGeneralTerms) {
                    binding.termsAndConditionsButton.setTranslatableRes(R.string.checkout_checkout_general_terms_updated_cta)
                }
            }
        }
    }
}

/** The page's error (a failed load, a mandatory opt-in not ticked): the checkout page's error notification. */
class EventObserver(private val fragment: TermsAndConditionsFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        (fragment.activity as? CheckoutFragmentContract)?.showNotification(
            type = NotificationType.ERROR,
            resId = value,
            autoDismiss = false
        )
    }
}

/**
 * The checkout page asks whether it may pay: with every mandatory opt-in ticked, it is answered the opt-ins
 * accepted ([OptInsResult.Ready] under [TermsAndConditionsFragment.OPT_INS_RESULT]); otherwise the missing ones
 * are shown as the page would show them ([ShowErrorListener]).
 */
class CheckStateListener(private val fragment: TermsAndConditionsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val missing = fragment.viewModel.missingOptIns()
        if (missing.isEmpty()) {
            val accepted = OptInsResult.Ready(fragment.viewModel.acceptedOptIns())
            fragment.parentFragmentManager.setFragmentResult(TermsAndConditionsFragment.OPT_INS_RESULT, accepted.toBundle())
        } else {
            fragment.parentFragmentManager.setFragmentResult(
                TermsAndConditionsFragment.SHOW_ERROR,
                bundleOf(TermsAndConditionsFragment.SHOW_ERROR to ArrayList(missing))
            )
        }
    }
}

/** Marks the opt-ins named in the request (their ids under [TermsAndConditionsFragment.SHOW_ERROR]) as missing. */
class ShowErrorListener(private val fragment: TermsAndConditionsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val missing = result.getStringArrayList(TermsAndConditionsFragment.SHOW_ERROR).orEmpty()
        fragment.viewModel.showMissingOptIns(missing, R.string.checkout_errors_mandatory_opt_ins_notification)
    }
}
