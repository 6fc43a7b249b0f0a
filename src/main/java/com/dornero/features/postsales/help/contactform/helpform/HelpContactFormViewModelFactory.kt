package com.dornero.features.postsales.help.contactform.helpform

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dornero.features.postsales.help.contactform.data.ChatFeatureConfigurationRepository
import com.dornero.features.postsales.help.contactform.di.ContactFormCacheModule
import com.dornero.features.postsales.help.contactform.di.ContactFormComponentModule
import com.dornero.features.postsales.help.contactform.di.ContactFormPersistenceModule
import javax.inject.Provider

/**
 * Builds the help contact form's view model from the contact form graph, over the saved state of
 * the screen (which holds the screen's arguments: the chat page).
 */
class HelpContactFormViewModelFactory(private val componentModule: Provider<ContactFormComponentModule>) {

    fun create(handle: SavedStateHandle): HelpContactFormViewModel {
        val module = componentModule.get()
        val component = module.localModule.component
        return HelpContactFormViewModel(
            module.repositoryModule.contactRepository(),
            module.repositoryModule.salesRepository(),
            ChatFeatureConfigurationRepository(
                ContactFormPersistenceModule(component),
                ContactFormCacheModule(module.remoteModule.serviceModule)
            ),
            component.getTranslationTool(),
            FormState(handle),
            module.localModule.schedulers()
        ).apply {
            chatWebpage = handle.get<String>(ARG_CHAT_WEBPAGE)?.takeIf { it.isNotBlank() }
        }
    }

    private companion object {
        const val ARG_CHAT_WEBPAGE = "ARG_CHAT_WEBPAGE"
    }
}

/**
 * The help contact form's view model factory: the fragment's injected factory over a saved state
 * that starts from the fragment's arguments.
 */
class ViewModelFactoryProvider(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val fragment: HelpContactFormFragment
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        fragment.viewModelFactory.create(handle) as T
}
