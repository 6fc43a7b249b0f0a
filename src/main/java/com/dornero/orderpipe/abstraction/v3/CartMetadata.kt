// Written from its callers (CartResponse.metadata, SummaryFragment): the v3 cart's display flags.
package com.dornero.orderpipe.abstraction.v3

interface CartMetadata {
    val hideShippingFeesOnSummary: Boolean
}
