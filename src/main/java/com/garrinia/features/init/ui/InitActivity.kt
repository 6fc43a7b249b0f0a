package com.garrinia.features.init.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dornero.vpcore.activity.CoreActivity
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.config.AppConfigProvider
import com.garrinia.app.config.LoginCallback
import com.garrinia.authentication.LoginSession
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.datasource.MemberDataSource
import com.garrinia.features.launcher.GeneralParametersRepository
import com.garrinia.features.launcher.GeneralParametersSaver
import com.garrinia.features.launcher.LaunchErrorHandler
import com.garrinia.features.welcome.validation.LoginValidationHandler
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.validation.ValidationStrategy
import com.garrinia.vpcore.validation.model.UserLoginInformation
import com.garrinia.vpcore.validation.model.ValidationAction
import com.garrinia.vpcore.validation.model.error.ValidationException
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The init screen behind InitUIActivityLink: loads the general parameters (translations included) and saves
 * them; without a member session, the app's saved login (the [LoginCallback] of its config), if any, is validated
 * again. It then hands the launcher an [InitResult] under [INIT_RESULT_KEY]: a logged-in member, a saved login
 * that the server refused, or a visitor. A failure is shown by [LaunchErrorHandler]; closing its dialog cancels
 * the start.
 */
class InitActivity : CoreActivity(R.layout.activity_init) {

    lateinit var repository: GeneralParametersRepository
    lateinit var saver: GeneralParametersSaver
    lateinit var loginSession: LoginSession
    lateinit var schedulers: SchedulersProvider
    lateinit var loginValidationHandler: LoginValidationHandler
    lateinit var validationStrategy: ValidationStrategy
    lateinit var localeManager: LocaleManager
    private var loginCallback: LoginCallback? = null
    private var savedLoginRefused = false

    private var loading: Disposable? = null

    override fun inject() {
        val component = ApplicationComponentHolder.component
        translationTool = component.translationTool
        repository = component.generalParametersRepository
        saver = component.generalParametersSaver
        loginSession = component.loginSession
        schedulers = component.schedulersProvider
        loginValidationHandler = component.loginValidationHandler()
        validationStrategy = component.defaultValidationStrategy()
        localeManager = component.localeManager
        loginCallback = (application as AppConfigProvider).coreConfig().loginCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loading = repository.fetchGeneralParameters()
            .flatMapCompletable { saver.saveGeneralParameters(it) }
            .andThen(Single.defer { logInSavedMember() })
            .map<InitState> { InitState.InitSuccess(it) }
            .onErrorReturn { InitState.InitError(it) }
            .subscribeOn(schedulers.schedulers().io())
            .observeOn(schedulers.schedulers().mainThread())
            .subscribe(::render)
    }

    /**
     * A member whose session is kept goes on as is. Otherwise a saved login is validated like a login of the
     * member; a refusal forgets it, while any other failure goes to the launch error.
     */
    private fun logInSavedMember(): Single<ValidationAction> {
        val callback = loginCallback
        if (loginSession.isLoggedIn || callback == null) return Single.just(ValidationAction.SUCCESS)
        val siteId = localeManager.getSiteId()
        return callback.login(siteId).flatMap { saved ->
            val member = MemberDataSource.getMember()
            if (!saved || member == null) {
                Single.just(ValidationAction.SUCCESS)
            } else {
                val information = UserLoginInformation.Builder().email(member.email).password(member.password).siteId(siteId).build()
                loginValidationHandler.validate(validationStrategy, information).onErrorResumeNext { error: Throwable ->
                    if (error !is ValidationException) return@onErrorResumeNext Single.error(error)
                    savedLoginRefused = true
                    callback.onLogout()
                    Single.just(ValidationAction.SUCCESS)
                }
            }
        }
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    private fun render(state: InitState) {
        when (state) {
            is InitState.InitSuccess -> finishWith(
                when {
                    loginSession.isLoggedIn -> InitResult.LoggedIn
                    savedLoginRefused -> InitResult.LoggedOut
                    else -> InitResult.NotLoggedIn
                }
            )
            is InitState.InitError -> LaunchErrorHandler()
                .setOnCancel { finish() }
                .setOnUnknownError { finish() }
                .handleError(this, state.throwable)
        }
    }

    private fun finishWith(result: InitResult) {
        setResult(Activity.RESULT_OK, Intent().putExtra(INIT_RESULT_KEY, result))
        finish()
    }

    companion object {
        const val INIT_RESULT_KEY = "INIT_RESULT_KEY"
    }
}
