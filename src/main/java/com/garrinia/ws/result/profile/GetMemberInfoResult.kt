/*
 * Delivery-pass info from getMemberInformation; null when the answer omits it.
 */
package com.garrinia.ws.result.profile

import androidx.annotation.Keep
import com.garrinia.ws.model.MemberDeliveryPassInfo
import com.garrinia.ws.result.WsMsgResult

@Keep
data class GetMemberInfoResult(@JvmField val memberDeliveryPassInfo: MemberDeliveryPassInfo?) : WsMsgResult()
