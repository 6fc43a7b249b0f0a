package com.dornero.router.features.checkout.help

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the help selector is opened with: where it was opened from, the order it is about (the order
 * list's help), whether it offers the contact form, and whether it shows as a modal (a cross instead
 * of the back arrow).
 */
@Parcelize
data class HelpSelectorParams(
    val origin: HelpSelectorOrigin,
    val orderId: String? = null,
    val isContactEnabled: Boolean = false,
    val isModal: Boolean = false,
) : ParcelableParameter
