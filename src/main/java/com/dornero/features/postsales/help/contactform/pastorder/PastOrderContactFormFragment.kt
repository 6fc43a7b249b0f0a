/*
 * Shows a contact form about a past order and passes the user's input to
 * PastOrderContactFormViewModel. inject() builds the provider chain by hand and sets
 * viewModelFactory, which the lazy viewModel reads on first use in onCreate, so inject must run
 * before that. onCreate gives the view model the order ids from the arguments. onViewCreated wires
 * the view model's live data to handler objects that receive this fragment, and writes the
 * selected reason and typed comment back into view model fields along with their validity. The CTA
 * button is handled by CtaButtonClickListener, which also receives this fragment.
 */
package com.dornero.features.postsales.help.contactform.pastorder

import com.garrinia.app.injection.ComponentProvider
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import dagger.internal.DoubleCheck as DoubleCheckProvider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import com.dornero.features.postsales.help.contactform.presentation.ContainedFragment
import com.dornero.kawaui.atom.textarea.TextAreaListener

import com.dornero.features.postsales.help.contactform.pastorder.ContactFormViewModelFactory
import com.dornero.features.postsales.help.contactform.pastorder.ContactFormViewModelProvider

import com.dornero.features.postsales.help.contactform.pastorder.ConfigurationProvider
import com.dornero.features.postsales.help.contactform.pastorder.ContactApiProvider
import com.dornero.features.postsales.help.contactform.pastorder.ContactRepositoryProvider
import com.dornero.features.postsales.help.contactform.pastorder.OrderApiProvider
import com.dornero.features.postsales.help.contactform.pastorder.OrderMapperProvider
import com.dornero.features.postsales.help.contactform.pastorder.OrderRepositoryProvider
import com.dornero.features.postsales.help.contactform.pastorder.SchedulerProvider
import com.dornero.features.postsales.help.contactform.pastorder.TrackerProvider

import com.dornero.features.postsales.help.databinding.FragmentPastOrderContactFormBinding

import javax.inject.Inject

import kotlinx.coroutines.launch

import com.dornero.features.postsales.help.contactform.pastorder.CommentValidHandler
import com.dornero.features.postsales.help.contactform.pastorder.CtaButtonClickListener
import com.dornero.features.postsales.help.contactform.pastorder.ObserverAdapter
import com.dornero.features.postsales.help.contactform.pastorder.PastOrderContactFormViewModel
import com.dornero.features.postsales.help.contactform.pastorder.PastOrderContactFormViewModelProvider
import com.dornero.features.postsales.help.contactform.pastorder.ReasonValidHandler
import com.dornero.features.postsales.help.contactform.pastorder.ReasonsHandler
import com.dornero.features.postsales.help.contactform.pastorder.SubmitEnabledHandler
import com.dornero.features.postsales.help.contactform.pastorder.SubmitResultHandler

import com.dornero.router.features.checkout.help.PastOrderIds

import com.dornero.features.postsales.help.R.string as StringResourceIds

@StabilityInferred(parameters = 0)
class PastOrderContactFormFragment : ContainedFragment<FragmentPastOrderContactFormBinding>() {

    /**
     * Lateinit and set only in inject(), so reading viewModel before inject() has run throws
     * because this is uninitialized.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<PastOrderContactFormViewModel>

    /**
     * Lazy delegate: the factory lambda is evaluated only on first access, which happens in
     * onCreate.
     */
    val viewModel by viewModels<PastOrderContactFormViewModel> { viewModelFactory }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPastOrderContactFormBinding =
        FragmentPastOrderContactFormBinding::inflate

    override fun inject() {
        // The dependency graph is assembled by hand from the app's component.
        val component = ComponentProvider.get()
        // Each provider wraps the same app component, and the instances are shared further down:
        // contactRepositoryProvider and schedulerProvider feed both view model providers.
        val contactApiProvider = ContactApiProvider(component)
        val contactRepositoryProvider = ContactRepositoryProvider(contactApiProvider)
        val orderApiProvider = OrderApiProvider(component)
        val configurationProvider = ConfigurationProvider(component)
        val orderRepositoryProvider = OrderRepositoryProvider(orderApiProvider, configurationProvider)
        // The same orderApiProvider feeds both the order repository and the mapper.
        val orderMapperProvider = OrderMapperProvider(orderApiProvider)
        val schedulerProvider = SchedulerProvider(component)
        val contactFormViewModelProvider = ContactFormViewModelProvider(
            contactRepositoryProvider,
            orderRepositoryProvider,
            orderMapperProvider,
            schedulerProvider
        )
        DoubleCheckProvider.provider(ContactFormViewModelFactory(contactFormViewModelProvider))
        val trackerProvider = TrackerProvider(component)
        val pastOrderViewModelProvider = PastOrderContactFormViewModelProvider(
            contactRepositoryProvider,
            trackerProvider,
            schedulerProvider
        )
        // Assigned together with the factory, so both are ready once inject() returns.
        translationTool = component.translationTool
        viewModelFactory = ViewModelFactoryProvider(pastOrderViewModelProvider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives null, and casting null to the non-null PastOrderIds throws, so
        // the fragment must be created with ARG_PAST_ORDER set.
        viewModel.pastOrderIds = (arguments?.get(ARG_PAST_ORDER) as PastOrderIds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and re-added when a new view is created.
        viewModel.reasons.observe(viewLifecycleOwner, ObserverAdapter(ReasonsHandler(this)))
        viewModel.submitEnabled.observe(viewLifecycleOwner, ObserverAdapter(SubmitEnabledHandler(this)))
        viewModel.reasonValid.observe(viewLifecycleOwner, ObserverAdapter(ReasonValidHandler(this)))
        viewModel.commentValid.observe(viewLifecycleOwner, ObserverAdapter(CommentValidHandler(this)))
        viewModel.submitResult.observe(viewLifecycleOwner, ObserverAdapter(SubmitResultHandler(this)))

        binding.reasonSelector.setOnItemClicked {
            // The reason is the dropdown's displayed text. A blank entry such as "  " stores the
            // text but marks the reason invalid.
            viewModel.reason = binding.reasonSelector.getDropdownText().toString()
            viewModel.mutableReasonValid.setValue(viewModel.reason.isNotBlank())
        }

        binding.reasonSelector.setHintEnabled(true)
        // The translation runs in the view's lifecycle scope, so it is cancelled with the view.
        // withResumed then applies the hint only once the view lifecycle is at least RESUMED.
        viewLifecycleOwner.lifecycleScope.launch {
            val hint = translate(StringResourceIds.checkout_help_contact_form_reason_title)
            viewLifecycleOwner.lifecycle.withResumed {
                binding.reasonSelector.setHintMessage(hint)
            }
        }

        binding.detailTextArea.setTextAreaListener(
            object : TextAreaListener {
                override fun onTextChanged(sequence: CharSequence?, charCount: Int, isValid: Boolean) {
                    // A null sequence becomes "", which marks the comment invalid. Validity here
                    // comes only from blankness, and the listener's isValid argument is not used.
                    viewModel.comment = (sequence?.toString() ?: "")
                    viewModel.mutableCommentValid.setValue(viewModel.comment.isNotBlank())
                }
            }
        )

        // Submission is handled by a listener object that receives this fragment rather than by an
        // inline lambda.
        binding.ctaButton.setOnClickListener(CtaButtonClickListener(this))
    }

    companion object {
        /**
         * Bundle key under which onCreate expects the PastOrderIds argument.
         */
        private const val ARG_PAST_ORDER = "ARG_PAST_ORDER"
    }
}
