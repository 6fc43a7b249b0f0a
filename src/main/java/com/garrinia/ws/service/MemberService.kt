package com.garrinia.ws.service

import com.garrinia.datasource.config.ApiConfig
import com.garrinia.ws.callbacks.ServiceCallback
import com.garrinia.ws.callbacks.orders.GetOrderDetailsCallback
import com.garrinia.ws.result.orders.OrderDetailResult
import com.garrinia.ws.result.profile.GetMemberInfoResult
import com.garrinia.ws.volley.Requestable
import com.garrinia.ws.volley.WsRequest

/**
 * The member's web services on the data host.
 */
object MemberService {

    fun getMemberInformation(requestable: Requestable, siteId: Int, callback: ServiceCallback<GetMemberInfoResult>) =
        WsRequest.get("2.0/member/getmemberinformation/$siteId", requestable, GetMemberInfoResult::class.java, callback)

    /**
     * Where the A/B-test experiments of [memberId] on this [device] are distributed.
     */
    fun getApiDistributionUrl(memberId: String, device: String): String =
        ApiConfig.getDataHost() + "2.0/abtesting/getdistribution/$device/$memberId"

    /**
     * The legacy details of the member's order [orderId] of the sale [operationId].
     */
    fun getOrderDetail(orderId: Long, operationId: Int, requestable: Requestable, callback: GetOrderDetailsCallback) =
        WsRequest.get("2.0/member/getorderdetail/$operationId/$orderId", requestable, OrderDetailResult::class.java, callback)
}
