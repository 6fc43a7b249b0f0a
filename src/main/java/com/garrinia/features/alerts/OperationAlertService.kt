package com.garrinia.features.alerts

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The member's sale alerts on the data host; the requests are signed for the member.
 */
interface OperationAlertService {

    /** Asks to be told when the sale [operationId] opens. */
    @FormUrlEncoded
    @POST("2.0/alert/addoperationalert")
    fun addOperationAlert(@Field("operationId") operationId: Int): Completable
}
