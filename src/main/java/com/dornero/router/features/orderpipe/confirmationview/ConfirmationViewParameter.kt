package com.dornero.router.features.orderpipe.confirmationview

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** The order the confirmation screen shows (ConfirmationActivity reads it as its route parameter). */
@Parcelize
data class ConfirmationViewParameter(val orderId: String) : ParcelableParameter
