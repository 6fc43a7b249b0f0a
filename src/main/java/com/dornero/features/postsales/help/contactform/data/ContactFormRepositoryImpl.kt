/*
 * Fetches the contact form configuration by passing the platform name from the persistence module
 * to the remote service's endpoint. Nothing is cached here.
 */
package com.dornero.features.postsales.help.contactform.data

import com.dornero.features.postsales.help.contactform.data.model.ContactFormConfiguration
import com.dornero.features.postsales.help.contactform.di.ContactFormPersistenceModule
import com.dornero.features.postsales.help.contactform.di.ContactFormRemoteModule
import io.reactivex.Single

/**
 * Loads the contact configuration (contact form open, FAQ page) for the app's platform.
 */
class ContactFormRepositoryImpl(
    private val persistenceModule: ContactFormPersistenceModule,
    private val remoteModule: ContactFormRemoteModule
) {
    /**
     * Each call makes a new Single. It issues its request only when subscribed.
     */
    fun load(): Single<ContactFormConfiguration> =
        remoteModule.service().getContactFormConfiguration(persistenceModule.platform())
}
