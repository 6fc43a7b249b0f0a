/*
 * Hosts a multi-step registration form in a ViewPager2 whose pages and current index come from
 * StepFormViewModel. The view model's state LiveData drives rendering: a loader, an error dialog,
 * or the page counter plus the current page. Its one-shot events drive navigation, dialogs,
 * registration, permission requests and Facebook flows. Dependencies are injected from a lazily
 * built StepFormComponent before super.onCreate, and the view model is obtained and observed
 * before start() receives any state restored from the saved Bundle. Callbacks from page fragments,
 * the Facebook connector and the registration delegate are mostly relayed back into the view
 * model, closing the loop.
 */
package com.garrinia.features.userengagement.registration.ui.stepform

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dornero.router.features.userengagement.FacebookLoginData
import com.dornero.router.features.userengagement.login.LoginArguments
import com.dornero.router.features.userengagement.login.LoginRoute
import com.dornero.router.features.userengagement.registration.RegistrationActivityLink
import com.dornero.router.features.userengagement.registration.RegistrationDialogLink
import com.dornero.router.features.userengagement.registration.RegistrationParameter
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.getParameter as getRouteParameter
import com.garrinia.core.base.Resource
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainViewModel
import com.garrinia.core.utils.kotlinx.android.os.putIntValue
import com.garrinia.core.utils.kotlinx.android.os.putParcelableValue
import com.garrinia.core.utils.kotlinx.android.view.hideView
import com.garrinia.core.utils.kotlinx.android.view.showView
import com.garrinia.dialogs.AlertDialogHelper
import com.garrinia.features.launcher.LaunchErrorHandler
import com.garrinia.features.launcher.StartupNavigator
import com.garrinia.features.userengagement.facebook.ConnectionResultListener
import com.garrinia.features.userengagement.facebook.FacebookConnector
import com.garrinia.features.userengagement.facebook.FacebookLoginResult
import com.garrinia.R
import com.garrinia.features.userengagement.registration.databinding.StepFormBinding
import com.garrinia.features.userengagement.registration.presentation.StepFormEvent
import com.garrinia.features.userengagement.registration.presentation.StepFormState
import com.garrinia.features.userengagement.registration.presentation.StepFormViewModel
import com.garrinia.features.userengagement.registration.presentation.delegate.MemberRegistrationDelegate
import com.garrinia.features.userengagement.registration.presentation.delegate.RegistrationCallback
import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation
import com.garrinia.features.userengagement.registration.presentation.model.MemberModel
import com.garrinia.features.userengagement.registration.presentation.model.StepFormModel
import com.garrinia.features.userengagement.registration.ui.stepform.adapter.StepFormPageAdapter
import com.garrinia.features.userengagement.registration.ui.stepform.di.StepFormComponent
import com.garrinia.features.userengagement.registration.ui.stepform.view.StepFormPageFragment
import com.garrinia.features.userengagement.smartlock.SmartLockHelper
import com.garrinia.utils.StringProvider
import com.garrinia.vpcore.validation.ValidationResultHandler
import javax.inject.Inject
import kotlin.Lazy

/**
 * Implements four listener interfaces so that page fragments, the Facebook connector, dialogs and
 * the registration delegate can all call back into this one activity.
 */
@Suppress("LargeClass", "TooManyFunctions")
internal class StepFormActivity :
    CoreActivity(),
    StepFormPageListener,
    ConnectionResultListener,
    DialogInterface.OnDismissListener,
    RegistrationCallback {
    /**
     * All injected fields are assigned by component.inject at the start of onCreate and must not
     * be read before that.
     */
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<StepFormViewModel>

    @Inject
    lateinit var facebookConnector: FacebookConnector

    @Inject
    lateinit var generalErrorDialogHandler: LaunchErrorHandler

    @Inject
    lateinit var validationResultHandler: ValidationResultHandler

    @Inject
    lateinit var registrationResultDelegate: MemberRegistrationDelegate

    @Inject
    lateinit var startupAppLauncher: StartupNavigator

    @Inject
    lateinit var router: Router

    private lateinit var viewModel: StepFormViewModel
    private lateinit var viewBinding: StepFormBinding
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val smartLockHelper: SmartLockHelper = SmartLockHelper()
    /**
     * Casts the pager's adapter on first read, so it may only be used after onCreate has assigned
     * a StepFormPageAdapter to the pager.
     */
    private val adapterLazy: Lazy<StepFormPageAdapter> = lazy {
        viewBinding.stepFormViewPager.adapter as StepFormPageAdapter
    }
    private val adapter by adapterLazy
    /**
     * restoreState sets this to false so the first page jump after recreation lands without
     * animation, and getComponentFor sets it back to true after every jump.
     */
    private var animateTransitions: Boolean = true
    /**
     * The component is built on the first read of component, which onCreate triggers as its very
     * first statement.
     */
    private val componentLazy: Lazy<StepFormComponent> = lazy(StepFormComponentProvider)
    private val component by componentLazy

    // region [Overrides]

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Gives every attached page fragment this activity as its listener, including fragments
        // the FragmentManager recreates, so their callbacks reach the current instance.
        if (fragment is StepFormPageFragment) {
            fragment.setPageListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so fields are already set when super restores and
        // attaches fragments that may call back.
        component.inject(this)
        super.onCreate(savedInstanceState)
        // The listener lambda reads viewModel only when a result arrives, by which time the
        // assignment below has run.
        supportFragmentManager.setFragmentResultListener("ON_COUNTRY_CHANGED", this) { _, _ ->
            viewModel.onCountryChanged()
        }
        viewModel = obtainViewModel(StepFormViewModel::class.java, viewModelFactory)
        // Both observers use this activity as lifecycle owner, so they receive updates only while
        // it is at least started.
        viewModel.state().observe(this, stateObserver())
        viewModel.events().observe(this, eventObserver())
        smartLockHelper.setup(this) { launchHomeActivity() }
        facebookConnector.setResultListener(this)
        viewBinding = StepFormBinding.inflate(this.layoutInflater)
        setContentView(viewBinding.root)
        getToolbarConfig(viewBinding.toolbar)
        val step = viewBinding.stepFormViewPager
        step.adapter = StepFormPageAdapter(this)
        // Swiping is disabled, so pages change only through setCurrentItem in getComponentFor,
        // driven by state.currentIndex.
        step.isUserInputEnabled = false
        // restoreState returns null on a first launch or when no StepFormModel was saved, leaving
        // the initial state to the view model.
        viewModel.start(restoreState(savedInstanceState))
    }

    override fun onDestroy() {
        disposables.dispose()
        smartLockHelper.release()
        facebookConnector.disconnect()
        adapter.clear()
        super.onDestroy()
    }

    override fun onDismiss(di: DialogInterface?) {
        // Any dialog that reports its dismissal to this activity finishes it.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow and the system back button both defer to viewModel.onBackRequested
        // instead of the default handling.
        if (item.itemId == android.R.id.home) {
            viewModel.onBackRequested()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity directly; only a Close event
        // from the view model does.
        viewModel.onBackRequested()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved before the first state is emitted, and restoreState then finds no model
        // and returns null.
        viewModel.state().value?.let {
            outState.putParcelableValue(STATE_MODEL, it.model)
            outState.putIntValue(STATE_INDEX, it.currentIndex)
        }
        super.onSaveInstanceState(outState)
    }

    // endregion [Overrides]

    // region [Implementations]

    override fun onFacebookConnectClicked() {
        // The outcome of connect arrives later in onConnectionResult.
        facebookConnector.connect(this)
    }

    override fun onPasswordSubmitted(password: String?) {
        viewModel.onPasswordSubmitted(password)
    }

    override fun onRegistrationError(throwable: Throwable) {
        // A registration failure only hides the loader here; the view model is not told.
        hideProgressIfNeeded()
    }

    override fun onRegistrationSuccess(member: MemberModel) {
        viewModel.onRegistrationSuccess(member)
    }

    override fun onValidationError(validationError: FieldValidation.Error) {
        viewModel.onValidationError(validationError)
    }

    override fun onConnectionResult(fbConnectionResult: FacebookLoginResult) {
        // Any result other than Success shows an alert built from two string resources, and the
        // view model is not called.
        if (fbConnectionResult is FacebookLoginResult.Success) {
            viewModel.onFacebookConnected(fbConnectionResult)
        } else {
            AlertDialogHelper.show(
                this,
                AlertDialogHelper.createDialog(
                    this,
                    StringProvider.getString(R.string.mobile_prelogin_facebookconnect_unexpected_error_title, this),
                    StringProvider.getString(R.string.mobile_prelogin_facebookconnect_unexpected_error_text, this)
                )
            )
        }
    }

    // endregion [Implementations]

    // region [Observers]

    private fun stateObserver(): Observer<StepFormState> = Observer {
        handleStateChange(it)
    }

    private fun eventObserver(): Observer<Resource<StepFormEvent>> = Observer {
        // An event is handled only when getContentIfNotHandled yields content; a null result is
        // skipped.
        it.getContentIfNotHandled()?.let { event -> handleStateEvent(event) }
    }

    // endregion [Observers]

    // region [Observer Handlers]

    private fun handleStateEvent(event: StepFormEvent) {
        // Close finishes, Startup opens the startup screen, Idle does nothing, and each other
        // event goes to its own handler.
        when (event) {
            StepFormEvent.Close -> finish()
            StepFormEvent.Startup -> launchHomeActivity()
            is StepFormEvent.Dialog -> showDialogEvent(event)
            is StepFormEvent.Registration -> registerMember(event)
            is StepFormEvent.Validation -> showValidationEvent(event)
            is StepFormEvent.Login -> showLoginEvent(event)
            is StepFormEvent.Error -> showErrorEvent(event)
            is StepFormEvent.Facebook -> showFacebookEvent(event)
            is StepFormEvent.Permission -> requestPermissions()
            StepFormEvent.Idle -> Unit
        }
    }

    private fun handleStateChange(state: StepFormState?) {
        // Loading outranks error, and error outranks rendering: a state with isLoading true and an
        // error set shows only the loader, and pages render only when neither applies.
        if (state == null) {
            return
        } else if (state.isLoading) {
            showProgressIfNeeded()
        } else state.error?.let {
            showLoadError(it)
        } ?: run { renderState(state) }
    }

    // endregion [Observer Handlers]

    // region [Bundle Ops]

    private fun restoreState(savedState: Bundle?): StepFormState? = savedState?.run {
        // The index defaults to 0, and a saved parcelable that is not a StepFormModel yields null,
        // leaving animateTransitions true.
        val index = getInt(STATE_INDEX, 0)
        val model = getParcelable<Parcelable>(STATE_MODEL) as? StepFormModel
        model?.let {
            // Only a successful restore turns off animation for the next page jump.
            animateTransitions = false
            StepFormState.create(index, it)
        }
    }

    // endregion [Bundle Ops]

    // region [Rendering]

    private fun renderState(state: StepFormState) {
        renderCounter(state)
        renderPage(state)
        hideProgressIfNeeded()
    }

    private fun renderCounter(state: StepFormState) {
        // Shows the 1-based position: currentIndex 2 with pageCount 5 passes 3 and 5 to the
        // R.string.slash format, and a null model passes null as the count.
        viewBinding.stepFormCounter.text = String.format(
            getString(R.string.slash),
            state.currentIndex + 1,
            state.model?.pageCount
        )
    }

    private fun renderPage(state: StepFormState) {
        state.model?.let {
            // The jump to currentIndex is handed to updatePages as a callback rather than made
            // here, so it runs when the adapter invokes it.
            adapter.updatePages(it.pages) { getComponentFor(state) }
        }
    }

    private fun getComponentFor(state: StepFormState) {
        // animateTransitions affects a single jump and is then reset.
        viewBinding.stepFormViewPager.setCurrentItem(state.currentIndex, animateTransitions)
        animateTransitions = true
    }

    private fun getToolbarConfig(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            // Shows the Up arrow with an empty title; its clicks reach onOptionsItemSelected as
            // android.R.id.home.
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
        }
    }

    private fun showErrorEvent(event: StepFormEvent.Error) {
        // launchHomeActivity is handed to the handler as a callback.
        validationResultHandler.handleError(this, event.error, ::launchHomeActivity)
    }

    private fun showLoadError(throwable: Throwable) {
        hideProgressIfNeeded()
        // The unknown-error handler is set again on every call, so unrecognised errors show the
        // generic error dialog.
        generalErrorDialogHandler.setOnUnknownError { AlertDialogHelper.showGenericError(this, null) }.handleError(this, throwable)
    }

    // endregion [Rendering]

    // region [Dialog Handlers and Requests]

    private fun showDialogEvent(event: StepFormEvent.Dialog) {
        (router.createFragment(RegistrationDialogLink(event.title, event.body)) as DialogFragment)
            .show(supportFragmentManager, null)
    }

    private fun registerMember(event: StepFormEvent.Registration) {
        // This activity is passed twice, once as the host and once as the RegistrationCallback, so
        // results return through onRegistrationSuccess, onRegistrationError and onValidationError.
        registrationResultDelegate.registerMember(this, event.signUpMethod, event.member, event.response, this)
    }

    private fun showLoginEvent(event: StepFormEvent.Login) {
        hideProgressIfNeeded()
        validationResultHandler.handleError(this, event.error)
    }

    private fun showValidationEvent(event: StepFormEvent.Validation) {
        // Credentials are saved through smartLockHelper only if handleValidationAction invokes
        // this lambda.
        validationResultHandler.handleValidationAction(this, event.error) {
            saveCredentials(event.member)
        }
    }

    private fun showFacebookEvent(event: StepFormEvent.Facebook) {
        hideProgressIfNeeded()
        // For a Facebook account with no association, this activity finishes and the login route
        // opens with the Facebook data as association arguments.
        val onLoginNeeded: Function1<FacebookLoginData, Unit> = { fbUserData ->
            finish()
            router.createIntent(this, LoginRoute(LoginArguments.Association(fbUserData))).run(::startActivity)
        }
        // For an unknown Facebook account, this activity finishes and registration restarts with
        // the Facebook data and the flag set to true.
        val onSignUpNeeded: Function1<FacebookLoginData, Unit> = {
            finish()
            startActivity(router.createIntent(this, RegistrationActivityLink(it, true)))
        }
        validationResultHandler.handleFacebookError(
            this,
            event.error,
            event.result,
            onFacebookAccountWithoutAssociation = onLoginNeeded,
            onFacebookAccountNotFound = onSignUpNeeded
        )
    }

    private fun requestPermissions() {
        // Asks for the notification permission with request code 0.
        ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 0)
    }

    private fun saveCredentials(member: MemberModel) {
        smartLockHelper.saveCredentials(this, member.email, member.password)
    }

    // endregion [Dialog Handlers and Requests]

    // region [Navigation]

    private fun launchHomeActivity() {
        // The deep link comes from the RegistrationParameter this activity was launched with; a
        // missing or differently typed parameter gives a null deep link.
        val startupRouteData = intent.getRouteParameter<ParcelableParameter?>() as? RegistrationParameter
        val startupDeepLink = startupRouteData?.deepLink
        startupAppLauncher.openStartupScreen(this, startupDeepLink)
    }

    // endregion [Navigation]

    // region [Progress]

    private fun showProgressIfNeeded() {
        viewBinding.stepFormLoader.showView()
    }

    private fun hideProgressIfNeeded() {
        viewBinding.stepFormLoader.hideView()
    }

    // endregion [Progress]

    // region [Constants]

    companion object {
        /**
         * Bundle keys written in onSaveInstanceState and read back in restoreState; both sides
         * must use the same key.
         */
        private const val STATE_MODEL = "step_form_model"
        private const val STATE_INDEX = "step_form_current_index"
    }

    // endregion [Constants]
}
