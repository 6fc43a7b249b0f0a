package com.dornero.features.postsales.help.presentation

import com.dornero.features.postsales.help.contactform.data.model.ChatFeatureConfiguration
import com.dornero.features.postsales.help.contactform.data.model.ContactFormConfiguration
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Combines the contact configuration and the chat configuration into the selector's entries.
 */
internal object StatusCombiner : (ContactFormConfiguration, ChatFeatureConfiguration) -> HelpSelectorStatus {
    override fun invoke(contact: ContactFormConfiguration, chat: ChatFeatureConfiguration) = HelpSelectorStatus(
        isContactFormEnabled = contact.enabled,
        faqUrl = contact.faqUrl?.takeIf { it.isNotBlank() },
        chatWebpage = chat.chatWebpage?.takeIf { chat.enabled && it.isNotBlank() }
    )
}

/**
 * The loads started: the selector shows its loading state.
 */
internal class LoadingHandler(private val viewModel: HelpSelectorViewModel) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        viewModel.mutableState.value = HelpSelectorState.Loading
    }
}

internal class StatusHandler(private val viewModel: HelpSelectorViewModel) : (HelpSelectorStatus) -> Unit {
    override fun invoke(status: HelpSelectorStatus) {
        viewModel.mutableState.value = HelpSelectorState.Loaded(status)
    }
}

/**
 * Either load failed: logged, and the selector shows its error state.
 */
internal class ErrorHandler(private val viewModel: HelpSelectorViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "help configuration not loaded")
        viewModel.mutableState.value = HelpSelectorState.Error
    }
}
