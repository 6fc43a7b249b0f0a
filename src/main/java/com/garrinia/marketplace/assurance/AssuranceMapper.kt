package com.garrinia.marketplace.assurance

import com.garrinia.marketplace.R

/** A cart's assurance (0 secure payment, 1 delivery, 2 returns) to the text that tells it. */
object AssuranceMapper {
    fun map(assurance: Int): Int = when (assurance) {
        1 -> R.string.mkt_assurance_delivery
        2 -> R.string.mkt_assurance_returns
        else -> R.string.mkt_assurance_payment
    }
}
