/*
 * Shows a contact form for a past order, made of a reason dropdown and a comment text area, and
 * pushes every edit into PastOrderViewModel. The view model reports field validity, a submit
 * signal and the request state back through LiveData. Injection and view-model setup run in
 * onCreate, while observers and input listeners are attached for each view in onViewCreated. A
 * send click asks the view model to validate, and only a true submit signal that follows such a
 * click starts the request. Loading, success and error states drive the container's spinner, the
 * host activity's confirmation or the container's error view.
 */
package com.garrinia.help.contactform.pastorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornero.kawaui.atom.textarea.TextAreaListener
import com.dornero.router.features.help.PastOrderIds
import com.garrinia.R
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.fragmentViewModel
import com.garrinia.core.utils.kotlinx.android.os.withParcelable
import com.garrinia.help.contactform.ContainedFragment
import com.garrinia.help.contactform.UnifiedContactFormActivity
import com.garrinia.help.contactform.model.ContactReason
import com.garrinia.help.contactform.model.ReasonItem
import com.garrinia.help.contactform.pastorder.PastOrderViewModel.SubmitState
import com.garrinia.help.databinding.ContactFormBinding
import com.garrinia.help.injection.DaggerHelpComponent
import com.garrinia.utils.ResourceProvider
import javax.inject.Inject

/**
 * Key under which newInstance stores the order ids and onCreate reads them back.
 */
private const val ARG_PAST_ORDER = "ARG_PAST_ORDER"

class PastOrderContactFormFragment : ContainedFragment<ContactFormBinding>() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<PastOrderViewModel>

    private lateinit var viewModel: PastOrderViewModel
    /**
     * Set by a send click and cleared by the next submit signal or by view creation, so a true
     * value that submitEvent replays to new observers (for instance after the view is recreated)
     * does not post the message again.
     */
    private var submitRequested = false
    /**
     * Resolved on first use; the cast assumes the fragment is hosted by UnifiedContactFormActivity
     * and throws otherwise.
     */
    private val unifiedActivity: UnifiedContactFormActivity by lazy { activity as UnifiedContactFormActivity }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ContactFormBinding
        get() = ContactFormBinding::inflate

    /**
     * Observers are tied to viewLifecycleOwner, so they go away with the view and are added again
     * in each onViewCreated, where LiveData delivers the values it already holds.
     */
    private fun observeViewModel(): Unit = viewModel.run {
        reasons.observe(viewLifecycleOwner) { onReasonsChanged(it) }
        uiState.observe(viewLifecycleOwner) { onUiStateChanged(it) }
        reasonValid.observe(viewLifecycleOwner) { onReasonErrorChanged(it) }
        commentValid.observe(viewLifecycleOwner) { onCommentErrorChanged(it) }
        submitEvent.observe(viewLifecycleOwner) { onSubmitEnabledChanged(it) }
    }

    private fun setTextAreaErrorVisible(isVisible: Boolean) = if(isVisible) binding.comment.showError() else binding.comment.hideError()

    /**
     * The error flag and its message are changed together; hiding the error clears the message to
     * an empty string.
     */
    private fun setReasonErrorVisible(isVisible: Boolean) {
        binding.reason.setErrorEnabled(isVisible)
        binding.reason.setErrorMessage(
            if (isVisible)
                ResourceProvider.getString(R.string.checkout_errors_help_contact_form_reason_empty, context)
            else
                ""
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must finish before fragmentViewModel reads viewModelFactory below.
        DaggerHelpComponent.builder()
            .memberComponent(MemberInitializer.getComponent())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)

        viewModel = fragmentViewModel(this, PastOrderViewModel::class.java, viewModelFactory)
        // Labels are built from every ContactReason with this context, and
        // PastOrderViewModel.submit later matches the dropdown selection against these same
        // labels.
        viewModel.setReasonList(ContactReason.values().map { it.toReasonItem(context) })
        // Requires creation through newInstance: without the argument, casting null to
        // PastOrderIds throws.
        viewModel.pastOrderIds = arguments?.get(ARG_PAST_ORDER) as PastOrderIds
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared here so that a submit signal replayed to the observers registered next does not
        // trigger a request.
        submitRequested = false
        observeViewModel()

        binding.reason.run {
            // The reason passed on is the dropdown's displayed text, which is an item label and
            // not an id.
            setOnItemClicked { viewModel.setReason(binding.reason.getDropdownText().toString()) }
            setHintEnabled(true)
            setHintMessage(ResourceProvider.getString(R.string.checkout_help_contact_form_reason_title, context))
        }
        binding.comment.setTextAreaListener(object : TextAreaListener {
            override fun onTextChanged(text: CharSequence?, charCount: Int, isValid: Boolean) {
                // Every edit is forwarded, with null text turned into an empty string, so the view
                // model re-validates the comment on each change.
                viewModel.setComment(text?.toString() ?: "")
            }
        })
        binding.sendButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(view: View?) {
        submitRequested = true
        // The flag is set before the call because onSubmitClicked can emit the submit signal
        // synchronously, which reaches onSubmitEnabledChanged before this method returns.
        viewModel.onSubmitClicked()
    }

    private fun onSubmitEnabledChanged(isEnabled: Boolean) {
        // A false value does nothing; only true following a click on this view starts a request.
        val requested = submitRequested
        // Reading and then clearing the flag means each click starts at most one request.
        submitRequested = false
        if(isEnabled && requested) viewModel.submit()
    }

    private fun onReasonsChanged(reasons: List<ReasonItem>) {
        binding.reason.setItems(reasons.map { it.label })
    }

    private fun onUiStateChanged(uiState: SubmitState) {
        // When containerView is null, the loading and error feedback are skipped, but Success
        // still shows the confirmation.
        when (uiState) {
            is SubmitState.Loading -> {
                containerView?.setLoading(true)
            }
            is SubmitState.Success -> {
                containerView?.setLoading(false)
                unifiedActivity.showConfirmation()
            }
            is SubmitState.Error -> {
                containerView?.setLoading(false)
                containerView?.showError()
            }
        }
    }

    private fun onReasonErrorChanged(isValid: Boolean) {
        setReasonErrorVisible(!isValid)
    }

    private fun onCommentErrorChanged(isValid: Boolean) {
        setTextAreaErrorVisible(!isValid)
    }

    companion object Factory {
        fun newInstance(pastOrderIds: PastOrderIds): PastOrderContactFormFragment =
            PastOrderContactFormFragment().apply {
                arguments = Bundle().withParcelable(ARG_PAST_ORDER, pastOrderIds)
            }
    }
}
