/*
 * Shows a survey of reasons for cancelling a subscription as a radio group, built from the reason
 * list and subscription id passed in the arguments. inject builds the repository, tracker factory
 * and view model factory by hand. onCreate reads the arguments, onCreateView binds the required
 * views and restores the chosen reason, and onViewCreated adds one radio button per reason, the
 * listeners, a reasons observer and a menu provider. cancelReasonId holds the chosen reason:
 * onSaveInstanceState saves it, and it is read back before the buttons are built. The companion
 * function hides the loading view and leaves the screen.
 */
package com.dornero.features.postsales.communication.survey.presentation

import com.garrinia.analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.view.MenuHost
import androidx.core.view.setPadding
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings as ViewFinder
import com.dornero.features.postsales.communication.data.model.UnsubscriptionReason
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.progressbar.KawaUiCircularProgressBar
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.garrinia.features.base.BaseFragment
import com.dornero.features.postsales.communication.databinding.UnsubscribeSurveyBinding
import com.dornero.features.postsales.communication.di.CommunicationModule
import com.dornero.features.postsales.communication.data.CommunicationRepository
import com.dornero.features.postsales.communication.di.CommunicationsRepositoryFactory
import com.dornero.features.postsales.communication.di.CommunicationsTrackerFactory
import com.garrinia.app.injection.ComponentProvider
import javax.inject.Inject
import com.garrinia.R.dimen as DimenRes
import com.garrinia.R.id as IdRes
import com.garrinia.R.layout as LayoutRes
import com.dornero.features.postsales.communication.survey.presentation.UnsubscribeSurveyViewModel as CheapestShippingTextLoader
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.core.utils.ViewUtils

class UnsubscribeSurveyFragment : BaseFragment() {

    /**
     * Read lazily by viewModel, so it must be assigned, as inject does, before viewModel is first
     * used in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<CheapestShippingTextLoader>
    private lateinit var binding: UnsubscribeSurveyBinding
    var subscriptionId = 0
    /**
     * Id of the chosen reason; 0 means none is chosen, and then the first reason starts checked.
     */
    var cancelReasonId = 0
    private var reasonList: List<UnsubscriptionReason> = emptyList()

    private val viewModel: CheapestShippingTextLoader by viewModels { viewModelFactory }

    override fun inject() {
        val component = ComponentProvider.memberComponent()!!
        val module = CommunicationModule()
        val repositoryFactory = CommunicationsRepositoryFactory(component)
        val repository = CommunicationRepository(module, repositoryFactory)
        val trackerFactory = CommunicationsTrackerFactory(component)
        val communicationsViewModelFactory = CommunicationsViewModelFactory(repository, trackerFactory)
        translationTool = component.translationTool
        mixPanelManager = component.mixPanelManager()
        viewModelFactory = ViewModelFactoryProvider(communicationsViewModelFactory)
    }

    override fun getScreenName() = "UnsubscribeSurveyFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, the fragment pops the back stack and keeps an empty reason list and a
        // subscriptionId of 0.
        arguments?.let {
            subscriptionId = it.getInt("ARG_SUBSCRIPTION_ID")
            // Uses the typed getParcelableArrayList overload on SDK 34 and above and the untyped
            // one below; a missing list becomes an empty one.
            val list = if (Build.VERSION.SDK_INT >= 34) {
                it.getParcelableArrayList("ARG_REASON_LIST", UnsubscriptionReason::class.java)
            } else {
                it.getParcelableArrayList<UnsubscriptionReason>("ARG_REASON_LIST")
            }
            reasonList = list?.toList() ?: emptyList()
        } ?: activity?.supportFragmentManager?.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.fragment_unsubscribe_survey, container, false)
        // Id of the child view checked last, reported when it is missing
        var missingId = IdRes.ctaButton
        // Each required view is looked up in turn below the root. The first one not found ends the
        // chain, and its id is named in the exception thrown at the end.
        val ctaButton: KawaUiButton? = ViewFinder.findChildViewById(view, missingId)
        if (ctaButton != null) {
            missingId = IdRes.descriptionText
            if (ViewFinder.findChildViewById<KawaUiTextView>(view, missingId) != null) {
                missingId = IdRes.loadingView
                val loadingView: KawaUiCircularProgressBar? = ViewFinder.findChildViewById(view, missingId)
                if (loadingView != null) {
                    missingId = IdRes.reasonRadioGroupContainer
                    if (ViewFinder.findChildViewById<ScrollView>(view, missingId) != null) {
                        missingId = IdRes.reasonRadioGroupLayout
                        val reasonRadioGroupLayout: RadioGroup? = ViewFinder.findChildViewById(view, missingId)
                        if (reasonRadioGroupLayout != null) {
                            binding = UnsubscribeSurveyBinding(view as RelativeLayout, ctaButton, loadingView, reasonRadioGroupLayout)
                            // Restored here, before onViewCreated builds the radio buttons, so the
                            // saved choice is the one checked after recreation.
                            savedInstanceState?.let { cancelReasonId = it.getInt("CANCEL_REASON_ID") }
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("CANCEL_REASON_ID", cancelReasonId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.trackEvent(
            mixPanelManager,
            "View Page",
            "Subscription cancellation survey",
            "Page Name"
        )

        binding.reasonRadioGroupLayout.setOnCheckedChangeListener(ReasonCheckedListener(this))
        binding.ctaButton.setOnClickListener(CancelClickListener(this))

        // Manages radio
        reasonList.forEachIndexed { index, reason ->
            val checked = (cancelReasonId == 0 && index == 0) || reason.id == cancelReasonId
            val radioGroup = binding.reasonRadioGroupLayout
            val padding = resources.getDimensionPixelSize(DimenRes.spacing_default)
            val radioButton = layoutInflater.inflate(
                LayoutRes.item_unsubscription_reason,
                binding.reasonRadioGroupLayout,
                false
            ) as RadioButton
            radioButton.run {
                text = reason.name
                // The reason id serves as both view id and tag, so the id the group reports as
                // checked is the reason id.
                id = reason.id
                tag = reason.id
                isChecked = checked
                setPadding(padding)
                compoundDrawablePadding = resources.getDimensionPixelSize(DimenRes.custom_radio_button_draweable_padding)
            }
            radioGroup.addView(radioButton)
        }

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.reasons.observe(
            viewLifecycleOwner, ReasonsUpdateObserver(ReasonsUpdateHandler(this))
        )

        // Handle menus
        val activity = requireActivity() as MenuHost
        // Throws ClassCastException if the host activity is not a MenuHost; the provider is
        // removed along with the view lifecycle.
        activity.addMenuProvider(CancelMenuProvider(this), viewLifecycleOwner)
    }

    companion object {
        @JvmStatic
        fun hideLoadingAndPop(fragment: UnsubscribeSurveyFragment) {
            ViewUtils.hide(fragment.binding.loadingView)
            fragment.activity?.supportFragmentManager?.popBackStack()
        }
    }
}
