/*
 * Chains two network steps. The general-parameters fetch runs on an io thread, and its response
 * reaches the first callback on the main thread just before the brand-alerts request is sent. A
 * failed parameters fetch only calls onRequestError on the parameters callback; the alerts request
 * is then never made and its callback never hears anything.
 */
package com.garrinia.datasource

import android.content.Context
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.launcher.model.response.GeneralParametersResponse
import com.garrinia.ws.callbacks.ServiceCallback
import com.garrinia.ws.result.BrandAlertResult
import com.garrinia.ws.volley.Requestable
import com.garrinia.ws.volley.WsRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The member's brand alerts: the general parameters are refreshed first, then the followed brands are fetched.
 */
object BrandAlertDataSource {

    fun fetchAlerts(
        generalParametersCallback: ServiceCallback<GeneralParametersResponse>,
        brandAlertCallback: ServiceCallback<BrandAlertResult>
    ) {
        ApplicationComponentHolder.component.generalParametersRepository.fetchGeneralParameters()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    generalParametersCallback.onRequestSuccess(response)
                    // The alerts request takes its context from the alerts callback and reports
                    // its BrandAlertResult back to that same callback.
                    WsRequest.get("2.0/alert/getbrandalerts", AlertRequest(brandAlertCallback.context), BrandAlertResult::class.java, brandAlertCallback)
                },
                { generalParametersCallback.onRequestError() }
            )
    }

    private class AlertRequest(override val requestContext: Context) : Requestable {
        override val requestTag: String = "BrandAlerts"
    }
}
