// Written from its callers (PriceBreakdownResponse, CostResumeType, CostResumeAdapter): one promotion's discount.
package com.dornero.orderpipe.abstraction.v3

interface DiscountDetail {
    val name: String?
    val amount: Double
}
