package com.dornero.features.postsales.help.presentation

/**
 * What the help selector shows.
 */
internal sealed class HelpSelectorState {
    data object Loading : HelpSelectorState()

    data class Loaded(val status: HelpSelectorStatus) : HelpSelectorState()

    data object Error : HelpSelectorState()
}

/**
 * The entries the configurations open: the contact form, the FAQ page (when it has an address) and
 * the live chat (when it is open, with its page).
 */
internal data class HelpSelectorStatus(
    val isContactFormEnabled: Boolean,
    val faqUrl: String?,
    val chatWebpage: String?
)
