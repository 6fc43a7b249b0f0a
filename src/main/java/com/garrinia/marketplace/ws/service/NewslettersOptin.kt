package com.garrinia.marketplace.ws.service

/** The newsletters the member ticked at the terms of sale: one opt-in per newsletter. */
data class NewslettersOptin(val optIns: List<OptIn>) {
    data class OptIn(val sellerIds: List<Int>?, val brandNames: List<String>?)
}

/** The service's answer to [NewslettersOptin]: datas true and result 1 when saved. */
data class NewslettersOptinResult(val datas: Boolean, val result: Int)
