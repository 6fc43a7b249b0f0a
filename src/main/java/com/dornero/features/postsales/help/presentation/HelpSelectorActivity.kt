/*
 * Shows the help selector screen and starts loading the contact-form and saving-text data behind
 * it. inject() builds the contact-form modules from the member component, groups them into a
 * HelpSelectorModule that backs the view model factory, and fills the base-class collaborators.
 * onCreate then picks the toolbar style from the route parameter, sends view model state to
 * HelpSelectorStateHandler, wires the contact entry, and subscribes to both loaders together,
 * handing the subscription to the view model. viewModelFactory must be set by inject() before
 * viewModel is first read, or the lateinit access throws.
 */
package com.dornero.features.postsales.help.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer
import com.dornero.features.postsales.help.R
import com.garrinia.features.base.ToolbarBaseActivity
import com.dornero.features.postsales.help.contactform.data.ContactFormRepositoryImpl
import com.dornero.features.postsales.help.contactform.data.ChatFeatureConfigurationRepository as SavingTextLoader
import com.dornero.features.postsales.help.contactform.di.ContactFormApiModule
import com.dornero.features.postsales.help.contactform.di.ContactFormCacheModule
import com.dornero.features.postsales.help.contactform.di.ContactFormDaoModule
import com.dornero.features.postsales.help.contactform.di.ContactFormLocalModule
import com.dornero.features.postsales.help.contactform.di.ContactFormPersistenceModule
import com.dornero.features.postsales.help.contactform.di.ContactFormRemoteModule
import com.dornero.features.postsales.help.contactform.di.ContactFormRepositoryModule
import com.dornero.features.postsales.help.contactform.di.ContactFormServiceModule
import com.dornero.features.postsales.help.contactform.di.ContactFormUseCaseModule
import com.dornero.features.postsales.help.contactform.di.ContactFormComponentModule
import com.dornero.features.postsales.help.contactform.di.ContactFormDependencyProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import javax.inject.Inject
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.garrinia.app.injection.ComponentProvider
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.garrinia.vpcore.tracking.mixpanel.EventBuilder
import dagger.internal.DoubleCheck
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import kotlin.LazyThreadSafetyMode

/**
 * Selector for the Help screen, offering the FAQ, contact and chat entries.
 */
internal class HelpSelectorActivity : ToolbarBaseActivity() {

    /**
     * No injector fills this here; inject() assigns it directly, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<HelpSelectorViewModel>

    /**
     * Created on first access through the factory, so the first read must come after inject(); the
     * same instance survives configuration changes.
     */
    val viewModel by viewModels<HelpSelectorViewModel> { viewModelFactory }
    /**
     * These lazy lookups are unsynchronized and cache their first result, so each must first be
     * read on the main thread after setContentView.
     */
    val faqView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.itemFaq) }
    val contactView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.itemContact) }
    val chatView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.itemChat) }

    /**
     * Builds the graph bottom-up: each module is made from the member component or from modules
     * constructed above it, so a module cannot be moved before the ones it takes.
     */
    override fun inject() {
        val memberComponent = ComponentProvider.get()
        val apiModule = ContactFormApiModule(memberComponent)
        val repositoryModule = ContactFormRepositoryModule(apiModule)
        val serviceModule = ContactFormServiceModule(memberComponent)
        val daoModule = ContactFormDaoModule(memberComponent)
        val useCaseModule = ContactFormUseCaseModule(serviceModule, daoModule)
        val remoteModule = ContactFormRemoteModule(serviceModule)
        val localModule = ContactFormLocalModule(memberComponent)
        val componentModule = ContactFormComponentModule(repositoryModule, useCaseModule, remoteModule, localModule)
        DoubleCheck.provider(ContactFormDependencyProvider(componentModule))
        val dateTimeFormatter = ContactFormPersistenceModule(memberComponent)
        val contactFormRepository = ContactFormRepositoryImpl(dateTimeFormatter, remoteModule)
        val cacheModule = ContactFormCacheModule(serviceModule)
        val savingTextLoader = SavingTextLoader(dateTimeFormatter, cacheModule)
        // Groups the repository, the loader and the local module; the view model factory is built
        // from this alone.
        val helpSelectorModule = HelpSelectorModule(contactFormRepository, savingTextLoader, localModule)

        // Fields of the base activity, all taken from the same member component; trackScreen later
        // uses mixPanelManager.
        translationTool = memberComponent.getTranslationTool()
        mixPanelManager = memberComponent.mixPanelManager()
        appSettings = memberComponent.getAppSettings()
        userSession = memberComponent.getUserSession()
        featureFlags = memberComponent.getFeatureFlags()
        viewModelFactory = ViewModelFactoryProvider(helpSelectorModule)
    }

    override fun trackScreen() {
        EventBuilder(mixPanelManager, "Look For Help").send()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_selector)

        // A missing extra yields null, and then neither toolbar setup runs.
        IntentCompat.getParcelableExtra(intent, AddressResultHelper.PARAMETER_KEY, HelpSelectorParams::class.java)?.let {
            if (it.isModal) setUpModalToolbar()
            else setupToolbar()
        }

        window.statusBarColor = Color.WHITE

        viewModel.state.observe(this, Observer(HelpSelectorStateHandler(this)))

        contactView.setOnClickListener(ContactClickListener(this))

        // Combine both sources off the main thread and deliver the result on the observing scheduler
        val value = viewModel
        // combineLatest emits only once both loads have produced a value, passing the pair to
        // StatusCombiner, and an error from either goes to ErrorHandler. The view model keeps the
        // subscription, so each onCreate, including after recreation, registers a new one.
        value.addDisposable(
            Observable.combineLatest(
                value.contactFormRepository.load().toObservable(),
                value.savingTextLoader.load().toObservable(),
                BiFunction(StatusCombiner)
            )
                .subscribeOn(value.ioScheduler)
                .observeOn(value.mainScheduler)
                .doOnSubscribe(Consumer(LoadingHandler(value)))
                .subscribe(
                    Consumer(StatusHandler(value)),
                    Consumer(ErrorHandler(value))
                )
        )
    }

    /**
     * Sets the title each time the menu is prepared and returns true, so the menu is shown
     * whatever the base call returns.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        setToolbarTitle(R.string.checkout_help_title)
        super.onPrepareOptionsMenu(menu)
        return true
    }
}
