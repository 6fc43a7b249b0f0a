package com.dornero.features.postsales.help.contactform.di

import com.dornero.features.postsales.help.contactform.data.ContactRepository
import com.dornero.features.postsales.help.contactform.data.SalesRepository
import com.dornero.features.postsales.help.contactform.data.remote.ContactFormService
import com.dornero.features.postsales.help.contactform.data.remote.ContactService
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.help.contactform.network.HelpRetrofitService
import retrofit2.Retrofit
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.scheduler.SchedulersProvider
import javax.inject.Provider

/*
 * The help feature's contact form graph, wired by hand from the app's component in the generated
 * style of the screens that build it (HelpSelectorActivity): each module holds what it is built from
 * and provides what the screens read.
 */

/** The contact form's Retrofit service, from the app's Retrofit client. */
class ContactFormServiceModule(val component: ApplicationComponent) {
    fun contactFormService(): ContactFormService = component.getRetrofit().create(ContactFormService::class.java)
}

/** The remote source of the contact configuration. */
class ContactFormRemoteModule(val serviceModule: ContactFormServiceModule) {
    fun service(): ContactFormService = serviceModule.contactFormService()
}

/** The source of the chat configuration. */
class ContactFormCacheModule(val serviceModule: ContactFormServiceModule) {
    fun service(): ContactFormService = serviceModule.contactFormService()
}

/** The schedulers the help screens load on and deliver to. */
class ContactFormLocalModule(val component: ApplicationComponent) {
    fun schedulers(): SchedulersProvider = component.getSchedulersProvider()
}

/** What both configurations are asked for: the platform the app runs on. */
class ContactFormPersistenceModule(val component: ApplicationComponent) {
    fun platform(): String = PLATFORM

    companion object {
        const val PLATFORM = "android"
    }
}

/** The member's contact services: the app's Retrofit client with the member's signature on each request. */
class ContactFormApiModule(val component: ApplicationComponent) {
    fun signedRetrofit(): Retrofit {
        val signedClient = component.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
            .build()
        return AuthenticationClientModule.withOkHttpClient(component.getRetrofit(), signedClient)
    }

    fun contactService(): ContactService = signedRetrofit().create(ContactService::class.java)

    fun helpService(): HelpRetrofitService = signedRetrofit().create(HelpRetrofitService::class.java)
}

/** The contact form's repositories over the member's contact services. */
class ContactFormRepositoryModule(val apiModule: ContactFormApiModule) {
    fun contactRepository(): ContactRepository = ContactRepository(apiModule.contactService(), apiModule.helpService())

    fun salesRepository(): SalesRepository = SalesRepository(apiModule.contactService())
}

class ContactFormDaoModule(val component: ApplicationComponent)

class ContactFormUseCaseModule(val serviceModule: ContactFormServiceModule, val daoModule: ContactFormDaoModule)

class ContactFormComponentModule(
    val repositoryModule: ContactFormRepositoryModule,
    val useCaseModule: ContactFormUseCaseModule,
    val remoteModule: ContactFormRemoteModule,
    val localModule: ContactFormLocalModule,
)

/** Provides the contact form's component module (scoped by the caller, e.g. DoubleCheck). */
class ContactFormDependencyProvider(val componentModule: ContactFormComponentModule) : Provider<ContactFormComponentModule> {
    override fun get(): ContactFormComponentModule = componentModule
}
