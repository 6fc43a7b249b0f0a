package com.dornero.router.features.postsales.orders

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the order list is opened with: whether it shows as a modal (with its own header) instead of
 * a full screen with the options menu.
 */
@Parcelize
data class OrderListParameters(val isModal: Boolean = false) : ParcelableParameter
