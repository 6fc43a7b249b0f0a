package com.dornero.features.postsales.help.contactform.data

import com.dornero.features.postsales.help.contactform.data.model.ChatFeatureConfiguration
import com.dornero.features.postsales.help.contactform.di.ContactFormCacheModule
import com.dornero.features.postsales.help.contactform.di.ContactFormPersistenceModule
import io.reactivex.Single

/**
 * Loads the live chat's configuration (open or not, its page) for the app's platform.
 */
class ChatFeatureConfigurationRepository(
    private val persistenceModule: ContactFormPersistenceModule,
    private val cacheModule: ContactFormCacheModule
) {
    fun load(): Single<ChatFeatureConfiguration> =
        cacheModule.service().getChatFeatureConfiguration(persistenceModule.platform())
}
