/*
 * A selectable cancellation reason that pairs a value with its display label, exposed through the
 * Reason interface.
 */
package com.dornero.features.orders.cancel.data.model

import androidx.annotation.Keep

import com.dornero.features.orders.cancel.domain.dto.Reason

@Keep
data class CancelReasonResponse(
    override val value: String,
    override val label: String,
) : Reason
