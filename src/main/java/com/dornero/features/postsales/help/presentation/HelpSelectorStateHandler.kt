package com.dornero.features.postsales.help.presentation

import android.view.View
import com.dornero.router.features.checkout.help.ContactFormLink
import com.dornero.router.features.checkout.help.ContactFormParameter
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.shared.LoadingIndicator
import com.garrinia.features.shared.webview.route.WebviewRoute

/**
 * Shows the selector's entries for its state: the FAQ page when the configuration gives one, the
 * contact form when it is open and the screen's parameter offers it, the chat when it is open (the
 * contact form leading to the chat page).
 */
internal class HelpSelectorStateHandler(private val activity: HelpSelectorActivity) : (HelpSelectorState) -> Unit {

    override fun invoke(state: HelpSelectorState) {
        when (state) {
            HelpSelectorState.Loading -> LoadingIndicator.show(activity)
            is HelpSelectorState.Loaded -> {
                LoadingIndicator.hide()
                val status = state.status
                show(activity.faqView, status.faqUrl != null)
                status.faqUrl?.let { url -> activity.faqView.setOnClickListener { open(WebviewRoute(url)) } }
                show(activity.contactView, status.isContactFormEnabled && isContactOffered())
                show(activity.chatView, status.chatWebpage != null)
                status.chatWebpage?.let { page ->
                    activity.chatView.setOnClickListener { open(ContactFormLink(ContactFormParameter(chatWebpage = page))) }
                }
            }
            HelpSelectorState.Error -> {
                LoadingIndicator.hide()
                show(activity.faqView, false)
                show(activity.contactView, isContactOffered())
                show(activity.chatView, false)
            }
        }
    }

    private fun isContactOffered() =
        RouteBundles.getParameter<HelpSelectorParams?>(activity.intent)?.isContactEnabled ?: true

    private fun show(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun open(link: ActivityLink<*>) {
        activity.startActivity(ApplicationComponentHolder.component.router.createIntent(activity, link))
    }
}

/**
 * Opens the contact form (no chat page, no past order: the plain help form).
 */
internal class ContactClickListener(private val activity: HelpSelectorActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(
            ApplicationComponentHolder.component.router.createIntent(activity, ContactFormLink(ContactFormParameter()))
        )
    }
}
