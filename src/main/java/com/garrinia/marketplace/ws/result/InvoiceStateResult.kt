package com.garrinia.marketplace.ws.result

import androidx.annotation.Keep

/** Whether a marketplace order's invoice can be had, and where. */
@Keep
class InvoiceStateResult(
    @JvmField val hasInvoice: Boolean,
    @JvmField val invoiceUrl: String?
)
