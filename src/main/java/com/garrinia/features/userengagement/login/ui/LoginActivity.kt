/*
 * Runs the login screen: an email and password form, Facebook login, Smart Lock credential fill
 * and save, and the routing that follows a successful login. onCreate injects dependencies, builds
 * the views and observes the view model's LoginState, sending each state to one render method. A
 * success first runs the state's validation action, then either saves credentials through the
 * Smart Lock controller, whose callback routes onward, or routes at once. Cross-login errors open
 * a screen whose OK result reruns the form login. A Smart Lock credential fills the form and logs
 * in directly.
 */
package com.garrinia.features.userengagement.login.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.gms.auth.api.credentials.Credential
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.dialog.KawaUiDialogBuilder as KawaUiDialog
import com.dornero.router.features.userengagement.FacebookUserData
import com.dornero.router.features.userengagement.login.CrossLoginArgs
import com.dornero.router.features.userengagement.login.CrossLoginRoute
import com.dornero.router.features.userengagement.login.ForgotPasswordArgs
import com.dornero.router.features.userengagement.login.ForgotPasswordRoute
import com.dornero.router.features.userengagement.login.LoginArguments
import com.dornero.router.features.userengagement.login.LoginRedirection
import com.dornero.router.features.userengagement.registration.RegistrationRoute
import com.dornero.vpcore.route.getParameter
import com.dornero.vpcore.route.Router
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.KeyboardUtils
import com.garrinia.core.utils.kotlinx.android.view.addAfterTextChangedListener
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.setOnImeActionListener
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.base.BaseActivity
import com.garrinia.features.launcher.StartupNavigator
import com.garrinia.features.shared.LoadingIndicator
import com.garrinia.features.userengagement.facebook.ConnectionResultListener
import com.garrinia.features.userengagement.facebook.FacebookConnector
import com.garrinia.features.userengagement.facebook.FacebookLoginResult
import com.garrinia.features.userengagement.login.databinding.LoginBinding
import com.garrinia.features.userengagement.login.domain.tracking.LoginTracker
import com.garrinia.features.userengagement.login.presentation.LoginViewModel
import com.garrinia.features.userengagement.login.presentation.model.LoginModel as LoginFields
import com.garrinia.features.userengagement.login.presentation.model.LoginState
import com.garrinia.features.userengagement.login.ui.di.LoginComponentImpl
import com.garrinia.features.userengagement.smartlock.SmartLockController
import com.garrinia.features.userengagement.smartlock.SmartLockHelper
import com.garrinia.features.userengagement.smartlock.SmartLockResult
import com.garrinia.utils.RegexUtils
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.validation.ValidationResultHandler
import javax.inject.Inject

class LoginActivity : BaseActivity() {

    @Inject
    lateinit var router: Router

    @Inject
    internal lateinit var startupAppLauncher: StartupNavigator

    @Inject
    lateinit var validationResultHandler: ValidationResultHandler

    @Inject
    lateinit var facebookConnector: FacebookConnector

    @Inject
    lateinit var eventTracker: LoginTracker

    @Inject
    internal lateinit var viewModelFactory: ProviderViewModelFactory<LoginViewModel>

    /**
     * The factory is read only when viewModel is first accessed, which happens in onCreate after
     * injection has set viewModelFactory.
     */
    private val viewModel: LoginViewModel by viewModels { viewModelFactory }

    private lateinit var binding: LoginBinding

    /**
     * Reads the field's current text on every access, so callers get whatever is typed at that
     * moment, not the value submitted earlier.
     */
    private val email: String
        get() = binding.loginForm.emailInput.editText!!.text.toString()

    private val password: String
        get() = binding.loginForm.passwordInput.editText!!.text.toString()

    // Retries the login once the cross-login screen reports success.
    private val credentialLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) validateAndLogin()
    }

    /**
     * Created at construction and released in onDestroy, so both live exactly as long as the
     * activity.
     */
    private val smartLockHelper = SmartLockHelper()
    private val smartLockController = SmartLockController()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every lateinit field is set before any
        // base-class or restoration work can reach it.
        LoginComponentImpl.builder()
            .applicationComponent(ApplicationComponentHolder.component)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        // Paired with disconnect in onDestroy; connectWithFacebook only attaches a result listener
        // to this connection.
        facebookConnector.connect(this)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupFacebookButton()
        bindClickListeners()
        // Smart Lock callbacks are registered before state observation starts, so a Started state
        // that requests Smart Lock already has a callback to receive the credential.
        setupSmartLock()

        // Loading shows the indicator, and the success and error branches hide it before acting;
        // Started leaves it untouched.
        viewModel.getLiveState().observe(this) { loginState ->
            when (loginState) {
                is LoginState.Loading -> LoadingIndicator.show(this)
                is LoginState.LoginSuccess -> showSmartLockPrompt(loginState)
                is LoginState.LoginError -> showValidationError(loginState)
                is LoginState.ThirdPartyLoginError -> showFacebookConflict(loginState)
                is LoginState.Started -> renderLoginFields(loginState.data)
                is LoginState.InvalidCredentialsError -> showInvalidAuthentication()
            }
        }

        // An intent without arguments (the plain login link) starts from the member's last email.
        viewModel.loadInitialState(intent.getParameter<LoginArguments?>())
        // Tracked on every onCreate, so a recreated activity reports the page again.
        eventTracker.trackLoginPageShown()
    }

    override fun onDestroy() {
        // Releases the Smart Lock objects and the Facebook connection before the base teardown
        // runs.
        smartLockHelper.release()
        smartLockController.release()
        facebookConnector.disconnect()
        super.onDestroy()
    }

    private fun showForgotPasswordDialog() {
        eventTracker.trackForgotPasswordClick()
        // Prefills the dialog with whatever email is currently typed, possibly empty; the route's
        // fragment name doubles as the fragment tag.
        val route = ForgotPasswordRoute(ForgotPasswordArgs(email))
        val fragment = router.createFragment(route) as DialogFragment
        fragment.show(supportFragmentManager, route.fragmentName.name)
    }

    /**
     * Picks where to go after a successful login. An activity redirection waits for the target's
     * result and forwards it. A deep link and any other start open the startup screen.
     */
    private fun handleLaunchRoute() {
        // Same arguments that loadInitialState received; with no arguments route is null and the
        // else branch opens the plain startup screen.
        val route = intent.getParameter<LoginArguments?>()
        when (route) {
            is LoginRedirection.DeepLinkRedirection -> {
                startupAppLauncher.openStartupScreen(this, route.deepLink)
            }
            is LoginRedirection.ActivityLinkRedirection -> {
                // This local intent shadows the activity's intent property within this branch.
                val intent = router.createIntent(this, route.activityLink)
                // The launcher is declared at the bottom, but property initializers run at
                // construction, before onCreate, so it is registered in time.
                loginResultLauncher.launch(intent)
            }
            else -> {
                startupAppLauncher.openStartupScreen(this)
            }
        }
    }

    /**
     * Both checks always run, so both errors can appear together: a bad email with an empty
     * password marks both fields and makes no login call.
     */
    private fun validateAndLogin() {
        val form = binding.loginForm
        KeyboardUtils.hideKeyboard(this)
        val emailValid = RegexUtils.emailPattern.matcher(email).matches()
        if (!emailValid) form.emailInput.setTranslatableErrorRes(R.string.mobile_prelogin_subsciption_error_email_wrong_format)
        val passwordValid = password.isNotEmpty()
        if (!passwordValid) form.passwordInput.setTranslatableErrorRes(R.string.mobile_prelogin_subsciption_error_password_empty)
        if (emailValid && passwordValid) {
            // Only reached when both checks pass; the entered text is cleared of errors by the
            // listeners set in bindClickListeners.
            viewModel.login(email, password)
        }
    }

    private fun connectWithFacebook() {
        // The listener is attached at click time; a Success logs in through the view model,
        // IncompleteData shows a dialog, and every other result is ignored.
        facebookConnector.setResultListener(object : ConnectionResultListener {
            override fun onConnectionResult(fbConnectionResult: FacebookLoginResult) {
                when (fbConnectionResult) {
                    is FacebookLoginResult.Success -> viewModel.loginWithFacebook(fbConnectionResult)
                    is FacebookLoginResult.IncompleteData -> {
                        KawaUiDialog(this@LoginActivity)
                            .setTitle(R.string.mobile_global_errors_alert_unvailable_title)
                            .setMessage(R.string.mobile_prelogin_facebookconnect_no_mail_with_facebook_account)
                            .show()
                    }
                    else -> Unit
                }
            }
        })
    }

    private fun requestSmartLock() {
        // The result comes back through the callback registered in setupSmartLock, not as a return
        // value.
        smartLockHelper.requestCredentials(this)
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // Up navigation simply finishes the screen, returning to whatever started it.
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun bindClickListeners() {
        val form = binding.loginForm
        form.forgotPasswordButton.setOnClickListener { showForgotPasswordDialog() }
        form.submitButton.setOnClickListener { validateAndLogin() }
        form.facebookButton.setOnClickListener { connectWithFacebook() }
        // The keyboard's action key submits the same way as the submit button.
        form.passwordInput.editText!!.setOnImeActionListener { validateAndLogin() }
        // Typing in a field clears only that field's error, leaving the other field's message
        // until it is edited too.
        form.emailInput.editText!!.addAfterTextChangedListener {
            form.emailInput.error = null
        }
        form.passwordInput.editText!!.addAfterTextChangedListener {
            form.passwordInput.error = null
        }
    }

    private fun renderLoginFields(fields: LoginFields) {
        val form = binding.loginForm
        // The mail-in-use notice hides the Facebook container as well, so it disappears if either
        // condition holds.
        if (!fields.showFacebookLogin) form.loginFacebookContainer.hide()
        if (fields.mailAlreadyInUse) showMailAlreadyInUse(fields.email)
        form.emailInput.editText!!.setText(fields.email)
        // With a prefilled email the cursor moves to password; with an empty email focus stays
        // where the layout puts it.
        if (fields.email.isNotEmpty()) form.passwordInput.requestFocus()
        // Runs last, so any credential filled by Smart Lock overwrites the email just set.
        if (fields.requestSmartLock) requestSmartLock()
    }

    private fun setupFacebookButton() {
        val button: KawaUiButton = binding.loginForm.facebookButton
        // A resource id of 0 means no drawable, so only the start-side icon is set.
        button.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.com_facebook_button_icon,
            0,
            0,
            0
        )
        button.backgroundTintList = ContextCompat.getColorStateList(
            button.context,
            R.color.com_facebook_button_background_color
        )
    }

    private fun setupSmartLock() {
        smartLockHelper.setCallback(this) { result ->
            if (result is SmartLockResult.Credential) {
                fillCredentials(result.credential)
            }
        }
        // Whatever the save outcome, the callback continues to the post-login route.
        smartLockController.setCallback(this) {
            handleLaunchRoute()
        }
    }

    private fun showFacebookRegistration(userData: FacebookUserData) {
        // Finishing first keeps the login screen off the back stack behind registration.
        finish()
        startActivity(router.createIntent(this, RegistrationRoute(userData)))
    }

    private fun showInvalidAuthentication() {
        val form = binding.loginForm
        LoadingIndicator.hide()
        // A single space puts the email field in its error state without text, while the full
        // message appears under the password field.
        form.emailInput.error = " "
        form.passwordInput.error = ResourceProvider.HtmlTextFormatter
            .format(R.string.mobile_prelogin_authentication_alert_invalid_authentication_text, this)
    }

    private fun showMailAlreadyInUse(email: String) {
        val form = binding.loginForm
        form.emailInput.editText!!.setText(email)
        form.loginFacebookContainer.hide()
        form.loginThirdPartyMailAlreadyUse.show()
    }

    private fun showFacebookConflict(state: LoginState.ThirdPartyLoginError) {
        LoadingIndicator.hide()
        // The three callbacks cover the cases: cross-login opens the cross-login screen, an
        // unlinked account keeps the Facebook data as a pending request and shows the mail-in-use
        // notice, and an unknown account goes to registration.
        validationResultHandler.handleFacebookError(
            activity = this,
            error = state.throwable,
            fbConnectionResult = state.accountInfo,
            onCrossLoginException = ::launchCrossLoginRedirection,
            onFacebookAccountWithoutAssociation = { fbUserData ->
                viewModel.setPendingRequest(fbUserData)
                showMailAlreadyInUse(fbUserData.email)
            },
            onFacebookAccountNotFound = { showFacebookRegistration(state.accountInfo.userData) }
        )
    }

    private fun showValidationError(state: LoginState.LoginError) {
        LoadingIndicator.hide()
        // Only cross-login errors get a callback here; how other errors are shown is left to the
        // handler.
        validationResultHandler.handleError(
            this,
            state.throwable,
            onCrossLoginException = ::launchCrossLoginRedirection
        )
    }

    private fun showSmartLockPrompt(state: LoginState.LoginSuccess) {
        LoadingIndicator.hide()
        // The validation action runs first; routing happens only through onValidationSuccess.
        validationResultHandler.handleValidationAction(
            this,
            validationAction = state.action,
            onValidationSuccess = {
                if (state.credentialsToSave != null) {
                    // Saves the field text as it is now, and the controller's callback from
                    // setupSmartLock then calls handleLaunchRoute.
                    smartLockController.save(this, email, password)
                } else {
                    handleLaunchRoute()
                }
            }
        )
    }

    private fun launchCrossLoginRedirection(email: String, ids: ArrayList<Int>) {
        val route = CrossLoginRoute(CrossLoginArgs(email, ids))
        // An OK result from this screen reruns validateAndLogin with the current field text.
        credentialLauncher.launch(router.createIntent(this, route))
    }

    private fun fillCredentials(credential: Credential) {
        val form = binding.loginForm
        form.emailInput.editText!!.setText(credential.id)
        form.passwordInput.editText!!.setText(credential.password)
        // password is read back from the field just set, so the login uses the Smart Lock password
        // as shown in the form.
        viewModel.login(credential.id, password, true)
    }

    // Forwards the redirected screen's result to the caller.
    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        setResult(result.resultCode, result.data)
        // The redirected screen's result code and data are passed through unchanged before this
        // screen closes.
        finish()
    }
}
