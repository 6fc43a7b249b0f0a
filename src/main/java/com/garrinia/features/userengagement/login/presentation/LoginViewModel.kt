/*
 * Drives the login screen's state for site-account and Facebook sign-in through a single LiveData
 * of LoginState. loadInitialState either posts a Started model or, for a forced login, starts
 * login at once. Each login builds UserLoginInformation, validates it off the main thread, and
 * posts Loading, then success or an error, on the main thread. A pending association request, set
 * from the arguments or through setPendingRequest, makes a successful site login also link the
 * third-party account before success is posted.
 */
package com.garrinia.features.userengagement.login.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.router.features.userengagement.FacebookLoginParameter as AssociationRequest
import com.dornero.router.features.userengagement.login.LoginArguments
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.datasource.ConfigurationsStore
import com.garrinia.datasource.MemberDataSource
import com.garrinia.features.userengagement.facebook.FacebookLoginResult
import com.garrinia.features.userengagement.login.domain.AssociationRepository
import com.garrinia.features.userengagement.login.presentation.model.LoginModel
import com.garrinia.features.userengagement.login.presentation.model.LoginState
import com.garrinia.features.userengagement.login.ui.di.LoginDomainProvider
import com.garrinia.features.userengagement.login.ui.PlayServicesChecker
import com.garrinia.features.welcome.validation.LoginValidationHandler
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.validation.DefaultValidationStrategy
import com.garrinia.vpcore.validation.ThirdPartyValidationStrategy
import com.garrinia.vpcore.validation.ValidationStrategy
import com.garrinia.vpcore.validation.model.UserLoginInformation
import com.garrinia.vpcore.validation.model.ValidationAction
import com.garrinia.vpcore.validation.model.error.ValidationException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable

internal class LoginViewModel(
    private val userCredentialsValidator: LoginValidationHandler,
    private val defaultValidationStrategy: DefaultValidationStrategy,
    private val facebookValidationStrategy: ThirdPartyValidationStrategy,
    private val localeManager: LocaleManager,
    private val googlePlayServicesAvailable: PlayServicesChecker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    /**
     * When non-null, the next site login runs associateThirdParty with this request's social id
     * and token. A failure there fails the whole login.
     */
    private var pendingRequest: AssociationRequest? = null
    /**
     * Lazy, so LoginDomainProvider is only queried the first time an association actually runs.
     */
    private val loginUseCaseLazy = lazy(LoginUseCaseProvider)
    private val liveState = MutableLiveData<LoginState>()

    fun getLiveState(): LiveData<LoginState> = liveState

    /**
     * Sets initial screen state based on the login arguments
     */
    fun loadInitialState(param: LoginArguments?) {
        // A ForcedLogin posts no Started state and calls login with fromSmartLock true, so its
        // success never carries credentials for saving.
        if (param is LoginArguments.Email) {
            val state = LoginModel(
                param.email,
                ConfigurationsStore.isFeatureEnabled(),
                requestSmartLock = googlePlayServicesAvailable.isGooglePlayServicesAvailable()
            )
            liveState.setValue(LoginState.Started(state))
        } else if (param is LoginArguments.Association) {
            // Kept for createSessionCompletable; the email from the request pre-fills the form,
            // which is flagged as mail already in use.
            pendingRequest = param.request
            val state = LoginModel(
                param.request.email,
                ConfigurationsStore.isFeatureEnabled(),
                mailAlreadyInUse = true,
                requestSmartLock = false
            )
            liveState.setValue(LoginState.Started(state))
        } else if (param is LoginArguments.ForcedLogin) {
            // forcedLogin
            login(param.email, param.password, true)
        } else {
            val model = LoginModel(
                MemberDataSource.getEmailOfMember().orEmpty(),
                ConfigurationsStore.isFeatureEnabled(),
                requestSmartLock = false
            )
            liveState.setValue(LoginState.Started(model))
        }
    }

    /** Login using a site account */
    fun login(email: String, password: String, fromSmartLock: Boolean = false) {
        val data = UserLoginInformation.Builder()
            .email(email)
            .siteId(localeManager.siteId)
            .password(password)
            .signInMethod(if (fromSmartLock) "Smartlock" else "Classic")
            .build()

        // Validation runs first, then continueWithValidation performs any pending association and
        // re-emits the same action. Errors from either step reach onValidationError. The
        // subscription is added to disposables so it ends with the view model.
        validateCredential(defaultValidationStrategy, data)
            .flatMap(::continueWithValidation)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe(::onValidationStarted)
            .subscribe(
                { onValidationSuccess(fromSmartLock, it, email to password) },
                ::onValidationError
            )
            .addToComposite(disposables)
    }

    fun loginWithFacebook(fbConnectionResult: FacebookLoginResult.Success) {
        val data = UserLoginInformation.Builder()
            .siteId(localeManager.siteId)
            .email(fbConnectionResult.email)
            .token(fbConnectionResult.token)
            .userId(fbConnectionResult.userId)
            .signInMethod("Facebook")
            .build()
        // No continueWithValidation here, so a pending association request is not run by a
        // Facebook login.
        validateCredential(facebookValidationStrategy, data)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe(::onFacebookStarted)
            .subscribe(
                { onFacebookSuccess(it) },
                { onFacebookError(fbConnectionResult, it) }
            )
            .addToComposite(disposables)
    }

    /**
     * toSingleDefault emits the validation action only after the completable completes, so success
     * waits for the association to finish.
     */
    private fun continueWithValidation(validationAction: ValidationAction): SingleSource<ValidationAction> =
        createSessionCompletable().toSingleDefault(
            validationAction)

    /**
     * Without a pending request this completes immediately, and login behaves as a plain
     * validation.
     */
    private fun createSessionCompletable(): Completable =
        pendingRequest
            ?.let {
                getLoginUseCase().associateThirdParty(
                    it.socialId,
                    it.token,
                    1
                )
            }
            ?: Completable.complete()

    private fun validateCredential(
        strategy: ValidationStrategy,
        information: UserLoginInformation
    ): Single<ValidationAction> = userCredentialsValidator.validate(strategy, information)

    // Callbacks
    private fun onValidationSuccess(fromSmartLock: Boolean, validationAction: ValidationAction, credentials: Pair<String, String>) {
        // Credentials are passed on only for a non-smart-lock login on a device with Play
        // services; for example, when fromSmartLock is true, the pair becomes null.
        val showSmartLock = !fromSmartLock && googlePlayServicesAvailable.isGooglePlayServicesAvailable()
        liveState.setValue(LoginState.LoginSuccess(validationAction, credentials.takeIf { showSmartLock }))
    }

    private fun onValidationError(throwable: Throwable) {
        // A ValidationException with result code 2 or 3 becomes InvalidCredentialsError; any other
        // throwable is kept inside LoginError.
        liveState.setValue(
            if (throwable.isValidationError()) LoginState.InvalidCredentialsError else LoginState.LoginError(
                throwable))
    }

    private fun onValidationStarted(d: Disposable) {
        liveState.setValue(LoginState.Loading)
    }

    private fun onFacebookError(fbConnectionResult: FacebookLoginResult.Success, throwable: Throwable) {
        // Keeps the Facebook result alongside the error in the posted state.
        liveState.setValue(LoginState.ThirdPartyLoginError(fbConnectionResult, throwable))
    }

    private fun onFacebookSuccess(validationAction: ValidationAction) {
        liveState.setValue(LoginState.LoginSuccess(validationAction, null))
    }

    private fun onFacebookStarted(disposable: Disposable) {
        liveState.setValue(LoginState.Loading)
    }

    // Helpers

    private fun Throwable.isValidationError(): Boolean =
        (this is ValidationException)
                && (resultCode == 3
                || resultCode == 2)

    /**
     * Replacing or clearing the request decides whether the next site login also runs the
     * association.
     */
    fun setPendingRequest(request: AssociationRequest?) {
        pendingRequest = request
    }

    private fun getLoginUseCase(): AssociationRepository {
        return loginUseCaseLazy.value
    }

    /**
     * Serves as the initializer for loginUseCaseLazy; each call reads the repository from
     * LoginDomainProvider.INSTANCE.
     */
    object LoginUseCaseProvider : Function0<AssociationRepository> {
        override fun invoke(): AssociationRepository {
            return LoginDomainProvider.INSTANCE.get()
        }
    }

}
