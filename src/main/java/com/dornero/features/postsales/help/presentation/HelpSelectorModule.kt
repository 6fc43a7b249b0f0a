/*
 * Provides the help selector's view model. Each call to get builds a new instance from the contact
 * form repository, the chat configuration repository and the schedulers from the local module. No
 * instance is cached here, so any sharing is up to the caller.
 */
package com.dornero.features.postsales.help.presentation

import com.dornero.features.postsales.help.contactform.data.ChatFeatureConfigurationRepository
import com.dornero.features.postsales.help.contactform.data.ContactFormRepositoryImpl
import com.dornero.features.postsales.help.contactform.di.ContactFormLocalModule
import javax.inject.Provider

/**
 * Provides the help selector's view model.
 */
internal class HelpSelectorModule(
    private val contactFormRepository: ContactFormRepositoryImpl,
    private val chatFeatureConfigurationRepository: ChatFeatureConfigurationRepository,
    private val localModule: ContactFormLocalModule
) : Provider<HelpSelectorViewModel> {

    /**
     * localModule.schedulers() is called again on every get rather than once at construction.
     */
    override fun get() = HelpSelectorViewModel(contactFormRepository, chatFeatureConfigurationRepository, localModule.schedulers())
}
