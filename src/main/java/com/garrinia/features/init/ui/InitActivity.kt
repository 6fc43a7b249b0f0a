package com.garrinia.features.init.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dornero.vpcore.activity.CoreActivity
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginSession
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.features.launcher.GeneralParametersRepository
import com.garrinia.features.launcher.GeneralParametersSaver
import com.garrinia.features.launcher.LaunchErrorHandler
import com.garrinia.vpcore.validation.model.ValidationAction
import io.reactivex.disposables.Disposable

/**
 * The init screen behind InitUIActivityLink: loads the general parameters (translations included) and saves
 * them, then hands the launcher an [InitResult] under [INIT_RESULT_KEY]. A failure is shown by
 * [LaunchErrorHandler]; closing its dialog cancels the start.
 */
class InitActivity : CoreActivity(R.layout.activity_init) {

    lateinit var repository: GeneralParametersRepository
    lateinit var saver: GeneralParametersSaver
    lateinit var loginSession: LoginSession
    lateinit var schedulers: SchedulersProvider

    private var loading: Disposable? = null

    override fun inject() {
        val component = ApplicationComponentHolder.component
        translationTool = component.translationTool
        repository = component.generalParametersRepository
        saver = component.generalParametersSaver
        loginSession = component.loginSession
        schedulers = component.schedulersProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loading = repository.fetchGeneralParameters()
            .flatMapCompletable { saver.saveGeneralParameters(it) }
            .toSingleDefault<InitState>(InitState.InitSuccess(ValidationAction.SUCCESS))
            .onErrorReturn { InitState.InitError(it) }
            .subscribeOn(schedulers.schedulers().io())
            .observeOn(schedulers.schedulers().mainThread())
            .subscribe(::render)
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    private fun render(state: InitState) {
        when (state) {
            is InitState.InitSuccess -> finishWith(if (loginSession.isLoggedIn) InitResult.LoggedIn else InitResult.NotLoggedIn)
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
