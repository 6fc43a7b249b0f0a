/*
 * Shows a bottom sheet whose buttons decline personalization and then close the sheet. inject
 * builds the presenter by hand from the app component: a Retrofit service whose OkHttp client
 * carries an auth interceptor, a repository over that service, and a config. onViewCreated
 * attaches this fragment as the presenter's view and wires the buttons, and onDestroyView detaches
 * it. The click handler reaches the tracker, the repository and the dismiss call through the
 * presenter. On phones the sheet opens fully expanded and cannot be dragged.
 */
package com.dornero.features.user.engagement.gdpr.personalization.presentation.permission

import com.garrinia.analytics.AnalyticsTracker
import com.garrinia.core.utils.DeviceUtils
import com.dornero.features.catalogdiscovery.commonviews.GeneralErrorDialogHandler
import com.garrinia.R
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.datasource.config.PersonalizationConfigImpl
import com.dornero.features.user.engagement.gdpr.personalization.data.PersonalizationRepository
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.features.user.engagement.gdpr.personalization.data.remote.PersonalizationService
import com.dornero.kawaui.atom.button.KawaUiButton
import com.garrinia.ui.common.bottomsheet.TabletAwareBottomSheetDialogFragment
import javax.inject.Inject

internal class PersonalizationPermissionFragment : TabletAwareBottomSheetDialogFragment(), PersonalizationPermissionContract.View {

    @Inject
    lateinit var presenter: PersonalizationPermissionPresenter

    @Inject
    lateinit var generalErrorDialogHandler: GeneralErrorDialogHandler

    /**
     * The button is found on first access and lazy keeps that first result, null included, so it
     * must first be read after the view exists.
     */
    private val positiveButton: KawaUiButton? by lazy {
        view?.findViewById(R.id.positive_button)
    }

    private val negativeButton: KawaUiButton? by lazy {
        view?.findViewById(R.id.negative_button)
    }

    var hasBeenShown: Boolean = false

    override fun inject() {
        val component = ComponentProvider.get()

        with(component) {
            this@PersonalizationPermissionFragment.translationTool = component.translationTool

            val mixpanelManager = mixPanelManager()
            val schedulers = getSchedulersProvider()
            // Copies the shared OkHttp client and adds an auth interceptor built from
            // memberValidationStore. It passes that client with the shared Retrofit to
            // withOkHttpClient and creates the service from the result.
            val service: PersonalizationService = AuthenticationClientModule.withOkHttpClient(
                getRetrofit(),
                okHttpClient().newBuilder().addInterceptor(AuthenticationClientModule.createAuthInterceptor(memberValidationStore())).build()
            ).create(PersonalizationService::class.java)
            val repository = PersonalizationRepository(service)
            val config = PersonalizationConfigImpl()
            presenter = PersonalizationPermissionPresenter(mixpanelManager, schedulers, repository, config)

            // Inside with, translationTool resolves against the component, which gives the same
            // value assigned to the fragment above.
            generalErrorDialogHandler = GeneralErrorDialogHandler(translationTool)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(R.layout.fragment_personalization_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before any click can happen, since onAcceptClick dismisses through
        // presenter.view.
        presenter.view = this
        // Both buttons run the same handler.
        negativeButton?.setOnClickListener { onAcceptClick() }
        positiveButton?.setOnClickListener { onAcceptClick() }
        // Tablets keep the base sheet's behavior. On phones the sheet is locked open once shown.
        if (!DeviceUtils.isTablet(requireContext())) {
            (dialog as BottomSheetDialog).setOnShowListener {
                val bottomSheet: FrameLayout =
                    view.parent as FrameLayout
                // skipCollapsed stops a swipe down from resting at the collapsed state, and
                // isDraggable set to false blocks dragging entirely.
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
                BottomSheetBehavior.from(bottomSheet).isDraggable = false
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the view assignment in onViewCreated.
        presenter.detachView()
    }

    /**
     * The steps run in order: track the click, ask the repository to record the refusal, then
     * dismiss. The dismiss is skipped when presenter.view is null.
     */
    fun onAcceptClick() {
        AnalyticsTracker.trackEvent(presenter.mixPanelManager, "Click", "Perso NO 1", "Click Name")
        presenter.repository.declinePersonalization()
        presenter.view?.dismissAllowingStateLoss()
    }

    /**
     * requireActivity throws if the fragment is no longer attached to an activity.
     */
    override fun showError(throwable: Throwable) {
        generalErrorDialogHandler.show(requireActivity(), throwable)
    }

    companion object {
        const val TAG = "PersonalizationPermissionFragment"
    }
}
