package com.dornero.features.postsales.help.contactform.pastorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.postsales.help.contactform.data.ContactRepository
import com.dornero.features.postsales.help.contactform.data.model.Order
import com.dornero.features.postsales.help.contactform.data.remote.ContactService
import com.dornero.features.postsales.help.contactform.di.ContactFormApiModule
import com.dornero.features.postsales.help.contactform.di.ContactFormPersistenceModule
import com.dornero.features.postsales.help.contactform.di.ContactFormRepositoryModule
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.vpcore.tracking.mixpanel.EventBuilder
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import io.reactivex.Single
import javax.inject.Provider

/*
 * The past-order contact form's graph, wired by hand from the app's component in the generated
 * style of the screen that builds it (PastOrderContactFormFragment): each provider holds what it is
 * built from and provides one piece.
 */

/** The member's contact services. */
class ContactApiProvider(private val component: ApplicationComponent) : Provider<ContactFormApiModule> {
    override fun get() = ContactFormApiModule(component)
}

class ContactRepositoryProvider(private val api: Provider<ContactFormApiModule>) : Provider<ContactRepository> {
    override fun get() = ContactFormRepositoryModule(api.get()).contactRepository()
}

/** The service the member's orders are asked from. */
class OrderApiProvider(private val component: ApplicationComponent) : Provider<ContactService> {
    override fun get() = ContactFormApiModule(component).contactService()
}

/** The platform the app runs on. */
class ConfigurationProvider(private val component: ApplicationComponent) : Provider<ContactFormPersistenceModule> {
    override fun get() = ContactFormPersistenceModule(component)
}

/** The member's orders a message may be about. */
class OrderRepositoryProvider(
    private val orderApi: Provider<ContactService>,
    private val configuration: Provider<ContactFormPersistenceModule>
) : Provider<ContactOrdersRepository> {
    override fun get() = ContactOrdersRepository(orderApi.get(), configuration.get().platform())
}

class ContactOrdersRepository(private val service: ContactService, val platform: String) {
    fun getOrders(): Single<List<Order>> = service.getContactOrders()
}

/** Each order once (an order is known by its id). */
class OrderMapperProvider(private val orderApi: Provider<ContactService>) : Provider<(List<Order>) -> List<Order>> {
    override fun get(): (List<Order>) -> List<Order> = { orders -> orders.distinctBy { it.uniqueIdentifier } }
}

class SchedulerProvider(private val component: ApplicationComponent) : Provider<SchedulersProvider> {
    override fun get(): SchedulersProvider = component.getSchedulersProvider()
}

class TrackerProvider(private val component: ApplicationComponent) : Provider<ContactFormTracker> {
    override fun get() = ContactFormTracker(component.mixPanelManager())
}

/** Tells Mixpanel of a contact message sent. */
class ContactFormTracker(private val mixPanelManager: MixPanelManager) {
    fun trackMessageSent(orderId: String) {
        EventBuilder(mixPanelManager, "Contact Message Sent").addProperty(orderId, "Order Id").send()
    }
}

/** The contact form's orders: the member's orders a message may be about. */
class ContactFormViewModel(
    private val contactRepository: ContactRepository,
    private val orderRepository: ContactOrdersRepository,
    private val orderMapper: (List<Order>) -> List<Order>,
    schedulers: SchedulersProvider
) : ViewModel() {
    val orders = MutableLiveData<List<Order>>()
    private val disposable = orderRepository.getOrders()
        .map(orderMapper)
        .subscribeOn(schedulers.schedulers().io())
        .observeOn(schedulers.schedulers().mainThread())
        .subscribe({ orders.value = it }, { orders.value = emptyList() })

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }
}

class ContactFormViewModelProvider(
    private val contactRepository: Provider<ContactRepository>,
    private val orderRepository: Provider<ContactOrdersRepository>,
    private val orderMapper: Provider<(List<Order>) -> List<Order>>,
    private val schedulers: Provider<SchedulersProvider>
) : Provider<ContactFormViewModel> {
    override fun get() = ContactFormViewModel(contactRepository.get(), orderRepository.get(), orderMapper.get(), schedulers.get())
}

/** Provides the contact form's view model (scoped by the caller, e.g. DoubleCheck). */
class ContactFormViewModelFactory(private val provider: Provider<ContactFormViewModel>) : Provider<ContactFormViewModel> {
    override fun get(): ContactFormViewModel = provider.get()
}
