/*
 * Shows a password-reset dialog where the user enters an email, sends it to
 * ForgottenPasswordViewModel, and then sees a confirmation view. inject() wires the view model
 * factory and event tracker by hand from the application component, so it must run before
 * viewModel is first read. onCreateDialog picks a plain dialog on large devices and a bottom sheet
 * on others, and onViewCreated binds the listeners and the state observer. The keyboard done
 * action, the input button, the resend link and the confirmation button all call
 * requestPasswordReset, which logs a click, asks the view model for a reset and fills in the
 * confirmation message. For each state, isShowingSuccess decides whether the input form is updated
 * or a notification banner is shown over the dialog.
 */
package com.garrinia.features.userengagement.login.ui

import analytics.AnalyticsTracker
import analyticsevents.EventBuilder
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.InputMethodManager
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import appcomponent.ApplicationComponentHolder
import bindings.ForgottenPasswordDialogBinding
import bindings.InputContainerBinding
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.kawaui.atom.notification.KawaUiNotification
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.viewbinding.ViewBindingDialogFragment
import com.garrinia.vpcore.validation.model.MemberTrackingDataMapper_Factory
import coreui.R
import datasource.ForgottenPasswordRemoteDataSource_Factory
import dependencies.ForgottenPasswordComponent
import dependencies.ForgottenPasswordModule_ProvideServiceFactory
import device.isLargeDevice
import edittext.onDone
import eventtracking.EventTrackingHelper
import forgottenpassword.ForgottenPasswordViewModel
import forgottenpassword.ForgottenPasswordViewModel_Factory
import inputmethod.inputMethodManager
import keyboard.KeyboardUtils
import kotlinx.coroutines.launch
import notification.NotificationType
import parameters.ForgottenPasswordParameter
import params.BundleParams
import passwordreset.ForgottenPasswordState
import preconditions.NullChecks
import repository.ForgottenPasswordRepository_Factory
import textformat.formatWith
import tracking.ForgottenPasswordEventTracker
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import javax.inject.Inject

class ForgottenPasswordDialogFragment : ViewBindingDialogFragment<ForgottenPasswordDialogBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<ForgottenPasswordViewModel>
    @Inject
    lateinit var eventTracker: ForgottenPasswordEventTracker

    /**
     * Created lazily on first access through the injected factory; reading it before inject() has
     * assigned viewModelFactory throws, because that property is lateinit.
     */
    val viewModel: ForgottenPasswordViewModel by viewModels { viewModelFactory }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ForgottenPasswordDialogBinding =
        ForgottenPasswordDialogBinding::inflate

    val inputContainer: InputContainerBinding
        get() = binding.inputContainer

    /**
     * Builds a new notification on each call and inserts it as the first child of the Material
     * coordinator when the dialog has one. The plain dialog falls back to the window's decor view.
     * Repeated calls add one more child each time.
     */
    fun createNotification(): KawaUiNotification {
        val container = dialog?.findViewById<ViewGroup>(MaterialR.id.coordinator)
            ?: dialog?.window?.decorView as ViewGroup
        val notification = KawaUiNotification(requireContext())
        container.addView(notification, 0, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        return notification
    }

    // The confirmation view is the switcher's second child
    fun isShowingSuccess() = binding.viewSwitcher.displayedChild == 1

    /**
     * Builds the chain from the bottom up: the service comes from the network dependencies, the
     * remote data source from the service, the repository from that source plus the repository
     * dependencies, and the view model factory from the repository plus the view model
     * dependencies.
     */
    override fun inject() {
        val component: ApplicationComponent = ApplicationComponentHolder.get()
        val repositoryDependencyProvider = ForgottenPasswordComponent.RepositoryDependencyProvider(component)
        val networkDependencyProvider = ForgottenPasswordComponent.NetworkDependencyProvider(component)
        val serviceFactory = ForgottenPasswordModule_ProvideServiceFactory(networkDependencyProvider)
        val remoteDataSourceFactory = ForgottenPasswordRemoteDataSource_Factory(serviceFactory)
        val repositoryFactory = ForgottenPasswordRepository_Factory(repositoryDependencyProvider, remoteDataSourceFactory)
        val viewModelDependencyProvider = ForgottenPasswordComponent.ViewModelDependencyProvider(component)
        val viewModelProvider = ForgottenPasswordViewModel_Factory(repositoryFactory, viewModelDependencyProvider)
        MemberTrackingDataMapper_Factory.create()
        val translationTool = component.getTranslationTool()
        NullChecks.checkFromComponent(translationTool)
        // Stored for translate, which requestPasswordReset uses to build the confirmation title.
        this.translationTool = translationTool
        viewModelFactory = ViewModelFactoryProvider(viewModelProvider)
        val mixPanelManager = component.mixPanelManager()
        NullChecks.checkFromComponent(mixPanelManager)
        // Every analytics event in this class reads this tracker's mixPanelManager.
        eventTracker = ForgottenPasswordEventTracker(mixPanelManager)
    }

    /**
     * Large devices get the base class dialog and all others get a bottom sheet in the input
     * style. In both cases a touch outside the dialog does not cancel it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (
        if (resources.isLargeDevice()) {
            super.onCreateDialog(savedInstanceState)
        } else {
            BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialog_Input)
                .apply {
                    behavior.Q = true
                    behavior.J(3)
                }
        }
        ).apply { setCanceledOnTouchOutside(false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (resources.isLargeDevice()) {
            // The indicator only makes sense for the bottom sheet, which large devices do not get.
            binding.bottomSheetIndicator.isVisible = false
        }
        // Gives null when there are no arguments, no parcelable under the key, or no value inside
        // it.
        val preFilledEmail = arguments?.let {
            BundleCompat.getParcelable(it, BundleParams.BUNDLE_PARAMS_USER_EMAIL, ForgottenPasswordParameter::class.java)
        }?.value

        with(inputContainer) {
            input.editText.apply {
                onDone(::requestPasswordReset)
                addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable?) {}
                })
                if (preFilledEmail.isNullOrBlank()) {
                    val editTextContext = context
                    requestFocus()
                    editTextContext.inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
                } else {
                    setText(preFilledEmail)
                    setSelection(preFilledEmail.length)
                }
            }
            // The button takes the same path as the keyboard done action.
            button.setOnClickListener {
                requestPasswordReset()
            }
        }
        with(binding.confirmationContainer) {
            resendMessageLink.apply {
                // Adds the underline bit and keeps the flags that are already set.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { requestPasswordReset() }
            }
            button.setOnClickListener { requestPasswordReset() }
        }
        // Bound to the view lifecycle, so updates stop once the view is destroyed. On the form, an
        // Error shows the message under the input and undoes everything Loading changed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ForgottenPasswordState.Error -> {
                    val errorId = state.error
                    if (isShowingSuccess()) {
                        createNotification().showNotification(errorId, NotificationType.ERROR)
                    } else {
                        with(inputContainer) {
                            input.setTranslatableErrorRes(errorId)
                            input.isEnabled = true
                            button.isEnabled = true
                            loadingProgress.isVisible = false
                        }
                    }
                }
                // Loading only locks the form; a resend from the confirmation view shows no
                // progress.
                ForgottenPasswordState.Loading -> {
                    if (!isShowingSuccess()) {
                        with(inputContainer) {
                            input.isEnabled = false
                            button.isEnabled = false
                            loadingProgress.isVisible = true
                        }
                    }
                }
                // The first success logs a page view, hides the keyboard and moves the switcher
                // from child 0 to child 1. Later successes come from resends and show a banner
                // instead.
                ForgottenPasswordState.Success -> {
                    if (isShowingSuccess()) {
                        createNotification().showNotification(R.string.mobile_prelogin_remindpassword_button_send_done, NotificationType.SUCCESS)
                    } else {
                        val pageView = EventBuilder(eventTracker.mixPanelManager, "View Page")
                        pageView.addProperty("Email sent popin (password recovery)", "Page Name")
                        pageView.send()
                        KeyboardUtils.hideKeyboard(requireContext(), inputContainer.input)
                        binding.viewSwitcher.showNext()
                    }
                }
            }
        }
        // Sent once each time the view is created, whatever state is restored.
        AnalyticsTracker.sendEvent(eventTracker.mixPanelManager, "View Page", "Email input popin (password recovery)", "Page Name")
    }

    /**
     * The click event name depends on which view is showing. The email is read from the input
     * field, which keeps its text after the switch, so a resend goes to the same address. Empty
     * text is passed on as it is, with no check here.
     */
    fun requestPasswordReset() {
        if (isShowingSuccess()) {
            EventTrackingHelper.createEvent(eventTracker.mixPanelManager, "Click", "Send another email", "Click Name").apply {
                addProperty("Email sent popin (password recovery)", "Page Name")
                send()
            }
        } else {
            EventTrackingHelper.createEvent(eventTracker.mixPanelManager, "Click", "Reinitialize my password", "Click Name").apply {
                addProperty("Email input popin (password recovery)", "Page Name")
                send()
            }
        }
        val userEmail = inputContainer.input.editText.text.toString()
        viewModel.requestReset(userEmail)
        // Runs in the view's lifecycle scope, so it is cancelled if the view goes away first. The
        // title is formatted with the email read above.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.confirmationContainer.message.text =
                translate(R.string.mobile_prelogin_remindpassword_text_confirmation_title)
                    .formatWith(userEmail)
        }
    }

    companion object {
        const val NONE = 0
    }
}
