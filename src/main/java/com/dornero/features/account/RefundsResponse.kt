/*
 * The refunds call's body; the refunds page treats null as empty.
 */
package com.dornero.features.account

import androidx.annotation.Keep
import com.garrinia.ws.model.Refund

@Keep
data class RefundsResponse(val datas: List<Refund>?)
