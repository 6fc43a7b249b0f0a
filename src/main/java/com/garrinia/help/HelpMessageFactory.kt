/*
 * Builds what is sent to support for a contact reason and an optional order: the message, its
 * subject and a chat page URL. Each is shaped by whether the order is a past one. It also maps a
 * help origin to a chat feature.
 */
package com.garrinia.help

import com.dornero.router.features.help.HelpOrigin
import com.dornero.vpcore.app.App
import com.garrinia.help.contactform.Order
import com.garrinia.help.contactform.model.ContactMessage
import com.garrinia.help.contactform.model.ContactSubReason
import timber.log.Timber

internal object HelpMessageFactory {

    fun createContactMessage(subReason: ContactSubReason, order: Order?, message: String): ContactMessage {
        val messageSubject = buildMessageWithOrder(order, message)
        // A current order goes into the structured fields; for a past order these stay null and
        // its ids go into the message text instead.
        val productIdentifier = if (order != null && !order.isPastOrder) order.operationCode else null

        return ContactMessage(
            reason = subReason.id,
            subject = buildSubject(order, subReason),
            message = messageSubject,
            productIdentifier = productIdentifier,
            orderId = if (order != null && !order.isPastOrder) order.orderId else null
        )
    }

    /**
     * Example: a past order 42 with code ABC and message Hi gives "orderId: 42 operationCode:
     * ABC", a newline, then Hi; any other order, or none, leaves the message unchanged.
     */
    fun buildMessageWithOrder(order: Order?, message: String): String {
        return StringBuilder().apply {
            if (order != null && order.isPastOrder) {
                append("orderId: ${order.orderId} operationCode: ${order.operationCode}")
                append("\n")
            }
        }.append(message).toString()
    }

    /**
     * Any non-null order, past or not, adds the prefix, e.g. "Order 42: Refund [Android]"; without
     * an order it is "Refund [Android]".
     */
    fun buildSubject(order: Order?, subReason: ContactSubReason): String {
        return StringBuilder().apply {
            order?.run {
                append("Order ${this.orderId}: ")
            }
        }.append("${subReason.label} [Android]")
            .toString()
    }

    /**
     * The base must carry no query string, since "?" is always added. Example: reason 7 and order
     * 42 give base?reason=7&order=42&isPastOrder=false; a null subReason is logged and the base is
     * returned unchanged.
     */
    fun buildChatUrl(baseChatWebPage: String, subReason: ContactSubReason?, order: Order?): String {
        var chatUrl = baseChatWebPage

        if (subReason == null) {
            Timber.e(IllegalStateException("selectedSubReason is not supposed to be null"))
        } else {
            chatUrl += "?reason=${subReason.id}"
            order?.run {
                chatUrl += "&order=${this.orderId}"
                chatUrl += "&isPastOrder=${this.isPastOrder}"
            }
        }

        return chatUrl
    }

    fun selectChatFeature(app: App, origin: HelpOrigin) = when (origin) {
        HelpOrigin.SLIDING_MENU_HELP,
        HelpOrigin.ABOUT_HELP,
        HelpOrigin.ORDER_LIST,
        HelpOrigin.ORDER_PIPE,
        HelpOrigin.DEEPLINK,
        HelpOrigin.VEX_PAST_ORDER,
        HelpOrigin.FLASH_SALE_ORDER_DETAIL -> app.on(
            { ChatFeature.NATIVE },
            { ChatFeature.LEGACY },
            { ChatFeature.NATIVE }
        )
        // Marketplace origins get MARKETPLACE from every branch of app.on; the origins above get
        // LEGACY only from its second branch.
        HelpOrigin.MARKETPLACE_ORDER_DETAIL -> (app.on(
            { ChatFeature.MARKETPLACE },
            { ChatFeature.MARKETPLACE },
            { ChatFeature.MARKETPLACE }
        ))
    }
}
