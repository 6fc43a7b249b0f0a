/*
 * Collects a free-text message about changing a return, with the title, description and tracking
 * tag taken from one of five variants stored in the fragment arguments. Each text change and each
 * submit click goes as an action to a fragment-scoped ModifyMyReturnViewModel, and submit carries
 * the variant's return type. Three LiveData streams from that view model are observed for the
 * view's lifetime and relayed to the activity-scoped ActivityViewModel: button state becomes Busy
 * or Ready, a Saved state becomes Finish, and notifications are wrapped in
 * ActivityEvent.Notification. Instances must come from the companion factory methods so that the
 * variant argument exists.
 */
package com.dornero.features.returns.returnsrevamp.ui.modifymyreturn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.FragmentRevampModifyMyReturnBinding
import com.dornero.features.returns.returnsrevamp.data.model.ReturnType
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.ActivityViewModel
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ActivityEvent
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ViewState
import com.dornero.features.returns.returnsrevamp.presentation.common.model.HeaderModel
import com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.state.ButtonState
import com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.state.ModifyMyReturnAction
import com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.state.ModifyState
import com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.viewmodel.ModifyMyReturnViewModel
import com.dornero.features.returns.returnsrevamp.ui.common.di.RevampReturnOrderComponentProvider
import com.dornero.features.returns.returnsrevamp.ui.common.fragment.ReturnsBaseFragment
import com.dornero.kawaui.atom.textarea.TextAreaListener
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.KeyboardUtils
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainActivityViewModel
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainViewModel
import com.garrinia.utils.ResourceProvider
import javax.inject.Inject

class ModifyMyReturnFragment : ReturnsBaseFragment<FragmentRevampModifyMyReturnBinding>(), TextAreaListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRevampModifyMyReturnBinding
        get() = FragmentRevampModifyMyReturnBinding::inflate

    /**
     * The tracking name comes from the variant, e.g. NOT_MODIFIABLE reports "NotModifiableOrder";
     * reading it forces the lazy variant, so the arguments must be set by then.
     */
    override fun getTrackingName(): String = variant.fragmentTag

    /**
     * Resolved once, on first access. Enums are Serializable, so the value put in by bundleOf
     * comes back as the same constant. Missing arguments or a missing key make the non-null cast
     * throw.
     */
    private val variant: ModifyMyReturnVariant by lazy { arguments?.get(ARG_VARIANT) as ModifyMyReturnVariant }

    // ViewModels
    lateinit var viewModel: ModifyMyReturnViewModel

    // Factory
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<ModifyMyReturnViewModel>

    @Inject
    lateinit var activityViewModelFactory: ProviderViewModelFactory<ActivityViewModel>
    private lateinit var activityViewModel: ActivityViewModel

    /**
     * The title resource depends on the variant, e.g. ELIGIBLE uses
     * checkout_returns_edit_options_modify_return_title.
     */
    override fun getHeaderModel() = HeaderModel(
        title = ResourceProvider.getString(variant.titleRes, requireContext())
    )

    private fun injectDependencies() {
        val component = (activity as RevampReturnOrderComponentProvider).provideComponent().fragmentComponent()
        component.inject(fragment = this)
    }

    private fun initViewModels() {
        // The screen's own view model is scoped to this fragment, while the activity one is shared
        // with the activity; both need the factories injected just before.
        viewModel = this@ModifyMyReturnFragment.obtainViewModel(ModifyMyReturnViewModel::class.java, viewModelFactory)
        activityViewModel = requireActivity().obtainActivityViewModel(ActivityViewModel::class.java, activityViewModelFactory)
    }

    /**
     * All three observers use viewLifecycleOwner, so they are dropped when the view is destroyed
     * and re-added by the next onViewCreated without stacking up.
     */
    private fun observeNotifications() {
        viewModel.notifications.observe(viewLifecycleOwner, ::onActivityNotification)
    }

    private fun observeModifyState() {
        viewModel.events.observe(viewLifecycleOwner, ::onModifyStateChanged)
    }

    private fun observeButtonState() {
        viewModel.state.observe(viewLifecycleOwner, ::onButtonStateChanged)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, fromUser: Boolean) {
        // Sends the whole current text on every change; start and fromUser are not used.
        viewModel.dispatch(ModifyMyReturnAction.TextChanged(text.toString()))
    }

    @Suppress("MemberVisibilityCanBePrivate", "UNUSED_PARAMETER")
    fun onSubmitClicked(v: View?) {
        // The return type comes from the variant, e.g. SPECIAL_CARRIER submits
        // ReturnType.RETURN_BULKY.
        viewModel.dispatch(ModifyMyReturnAction.Submit(variant.returnType))
    }

    private fun onActivityNotification(notification: ViewState) {
        activityViewModel.dispatch(ActivityEvent.Notification(notification))
    }

    private fun onModifyStateChanged(state: ModifyState?) {
        // Only Saved finishes the flow; every other state, and null, is ignored.
        if (state == ModifyState.Saved) {
            activityViewModel.dispatch(ActivityEvent.Finish)
        }
    }

    private fun onButtonStateChanged(buttonState: ButtonState?) {
        // A null state matches no branch and does nothing.
        when (buttonState) {
            is ButtonState.Loading -> {
                // Busy is dispatched for any Loading value, whether isLoading is true or false;
                // only the text area's spinner follows the flag.
                activityViewModel.dispatch(ActivityEvent.Busy)
                if (buttonState.isLoading) {
                    binding.textArea.showLoading()
                } else {
                    binding.textArea.hideLoading()
                }
            }
            is ButtonState.Idle -> {
                // Idle returns the activity to Ready.
                activityViewModel.dispatch(ActivityEvent.Ready)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        initViewModels()
    }

    override fun onDestroyView() {
        // Runs before super so the view is still available to hide the keyboard from.
        KeyboardUtils.hideKeyboard(activity, view)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers this fragment so that onTextChanged receives the text area's edits.
        binding.textArea.setTextAreaListener(this@ModifyMyReturnFragment)
        binding.titleText.setTranslatableRes(variant.descriptionRes)
        binding.submitButton.setOnClickListener { v: View -> onSubmitClicked(v) }

        observeButtonState()
        observeModifyState()
        observeNotifications()
    }

    companion object Factory {
        private const val ARG_VARIANT = "ARG_VARIANT"

        fun createEligible(): ModifyMyReturnFragment =
            createWithVariant(ModifyMyReturnVariant.ELIGIBLE)

        fun createNotEligible(): ModifyMyReturnFragment =
            createWithVariant(ModifyMyReturnVariant.NOT_ELIGIBLE)

        fun createNotModifiable(): ModifyMyReturnFragment =
            createWithVariant(ModifyMyReturnVariant.NOT_MODIFIABLE)

        fun createSpecialCarrier(): ModifyMyReturnFragment =
            createWithVariant(ModifyMyReturnVariant.SPECIAL_CARRIER)

        fun createNegativeRefund(): ModifyMyReturnFragment =
            createWithVariant(ModifyMyReturnVariant.NEGATIVE_REFUND)

        private fun createWithVariant(variant: ModifyMyReturnVariant): ModifyMyReturnFragment {
            val fragment = ModifyMyReturnFragment()
            // The variant goes into the arguments rather than a field, so it is restored with the
            // fragment after recreation.
            fragment.arguments = bundleOf(ARG_VARIANT to variant)
            return fragment
        }
    }


    /**
     * Each variant bundles the screen's string resources, its tracking tag and the ReturnType sent
     * on submit; the fragment above reads titleRes, descriptionRes, fragmentTag and returnType.
     */
    enum class ModifyMyReturnVariant(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        @StringRes val inputHintRes: Int,
        val fragmentTag: String,
        @Suppress("MemberVisibilityCanBePrivate") val returnType: ReturnType
    ) {
        ELIGIBLE(
            titleRes = R.string.checkout_returns_edit_options_modify_return_title,
            descriptionRes = R.string.checkout_returns_edit_return_text,
            inputHintRes = R.string.checkout_returns_edit_return_input_box,
            fragmentTag = "EligibleOrderFragment",
            returnType = ReturnType.RETURN_ELIGIBLE
        ),

        NOT_ELIGIBLE(
            titleRes = R.string.checkout_returns_deadline_title,
            descriptionRes = R.string.checkout_returns_deadline_text,
            inputHintRes = R.string.checkout_returns_deadline_input_box,
            fragmentTag = "NotEligibleOrderFragment",
            returnType = ReturnType.RETURN_NOT_ELIGIBLE
        ),

        NOT_MODIFIABLE(
            titleRes = R.string.checkout_returns_cannot_make_changes_title,
            descriptionRes = R.string.checkout_returns_cannot_make_changes_text,
            inputHintRes = R.string.checkout_returns_cannot_make_changes_input_box,
            fragmentTag = "NotModifiableOrder",
            returnType = ReturnType.RETURN_NOT_MODIFIABLE
        ),

        /**
         * Named after a special carrier but submits ReturnType.RETURN_BULKY.
         */
        SPECIAL_CARRIER(
            titleRes = R.string.checkout_returns_special_items_title,
            descriptionRes = R.string.checkout_returns_special_items_text,
            inputHintRes = R.string.checkout_returns_special_items_input_box,
            fragmentTag = "SpecialCarrierFragment",
            returnType = ReturnType.RETURN_BULKY
        ),

        /**
         * Submits ReturnType.RETURN_NEGATIVE and reports "NegativeRefundFragment" as its tracking
         * name.
         */
        NEGATIVE_REFUND(
            titleRes = R.string.checkout_returns_negative_refund_title,
            descriptionRes = R.string.checkout_returns_negative_refund_text,
            inputHintRes = R.string.checkout_returns_negative_refund_input_box,
            fragmentTag = "NegativeRefundFragment",
            returnType = ReturnType.RETURN_NEGATIVE
        );
    }
}
