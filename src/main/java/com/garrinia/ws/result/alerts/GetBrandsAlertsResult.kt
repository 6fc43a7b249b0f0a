/*
 * Mirrors an answer whose datas object nests a list of int brands.
 */
package com.garrinia.ws.result.alerts

import androidx.annotation.Keep

@Keep
data class GetBrandsAlertsResult(val datas: BrandsAlerts) {
    @Keep
    data class BrandsAlerts(val brands: List<Int>)
}
