/*
 * Wires the birth-date pop-in by hand. PopInAppComponent wraps the application component, and
 * javax.inject providers build the signed service, its gateway and use case, the pop-in store and
 * its use case, and the tracker. BirthDatePopInViewModelFactory joins them into the view model. No
 * provider keeps what it returns, so each get() on the view model factory builds the whole chain
 * again.
 */
package com.dornero.features.userengagement.birthdatepopin.di

import com.dornero.features.userengagement.birthdatepopin.data.remote.BirthDatePopInService
import com.dornero.features.userengagement.birthdatepopin.domain.BirthDatePopInGateway
import com.dornero.features.userengagement.birthdatepopin.domain.PopInStore
import com.dornero.features.userengagement.birthdatepopin.domain.SubscribeBirthDatePopInUseCase
import com.dornero.features.userengagement.birthdatepopin.domain.SubscribePopInInstanceUseCase
import com.dornero.features.userengagement.birthdatepopin.presentation.BirthDatePopInTracker
import com.dornero.features.userengagement.birthdatepopin.presentation.BirthDatePopInViewModel
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.manager.PreferencesManager
import javax.inject.Provider

/**
 * How the app runs: without opt-in prefill the pop-in opens with both boxes unticked, otherwise with the opt-ins its
 * link carries.
 */
sealed interface AppState {
    object NoOptInPrefill : AppState
    object OptInPrefill : AppState
}

/**
 * What the pop-in screens take from the application's component.
 */
class PopInAppComponent(val appComponent: ApplicationComponent) {
    /**
     * This is a getter, so it asks the application component each time it is read.
     */
    val translationTool: TranslationTool get() = appComponent.getTranslationTool()

    /** The tree names no app without opt-in prefill: the opt-ins come with the pop-in's link. */
    fun appState(): AppState = AppState.OptInPrefill

    fun linkRouter(): LinkRouter = appComponent.getLinkRouter()
}

/**
 * Each get() makes a new wrapper around the holder's component.
 */
object AppComponentProvider {
    fun get(): PopInAppComponent = PopInAppComponent(ApplicationComponentHolder.component)
}

/** Written in the generated style: the birth-date service, signed for the member. */
class BirthDatePopInServiceProvider(private val component: PopInAppComponent) : Provider<BirthDatePopInService> {
    override fun get(): BirthDatePopInService = component.appComponent.let {
        // The auth interceptor goes on a copy made by newBuilder, so the app's shared OkHttp
        // client is left without it.
        val signed = it.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(it.memberValidationStore())).build()
        AuthenticationClientModule.withOkHttpClient(it.getRetrofit(), signed).create(BirthDatePopInService::class.java)
    }
}

class BirthDatePopInGatewayFactory(private val service: Provider<BirthDatePopInService>) : Provider<BirthDatePopInGateway> {
    override fun get() = BirthDatePopInGateway(service.get())
}

/**
 * The use case only forwards to the gateway. The gateway turns the Date into a yyyy-MM-dd string
 * with Locale.US, so the digits do not follow the device locale.
 */
class SubscribeBirthDatePopInUseCaseFactory(private val gateway: Provider<BirthDatePopInGateway>) :
    Provider<SubscribeBirthDatePopInUseCase> {
    override fun get() = SubscribeBirthDatePopInUseCase(gateway.get())
}

class PopInStoreProvider(private val component: PopInAppComponent) : Provider<PopInStore> {
    /**
     * The store works on the VP_POPINS preference. With PopInStore's prefix, the birth-date
     * pop-in's flag is kept there under POPIN_SHOWN_BIRTH_DATE.
     */
    override fun get() = PopInStore(PreferencesManager.InstanceHolder.instance.getPreference("VP_POPINS"))
}

class SubscribePopInInstanceUseCaseFactory(private val store: Provider<PopInStore>) : Provider<SubscribePopInInstanceUseCase> {
    override fun get() = SubscribePopInInstanceUseCase(store.get())
}

class TrackerProvider(private val component: PopInAppComponent) : Provider<BirthDatePopInTracker> {
    override fun get() = BirthDatePopInTracker(component.appComponent.mixPanelManager())
}

class BirthDatePopInViewModelFactory(
    private val subscribeBirthDate: Provider<SubscribeBirthDatePopInUseCase>,
    private val popInInstance: Provider<SubscribePopInInstanceUseCase>,
    private val tracker: Provider<BirthDatePopInTracker>,
) : Provider<BirthDatePopInViewModel> {
    override fun get() = BirthDatePopInViewModel(subscribeBirthDate.get(), popInInstance.get(), tracker.get())
}
