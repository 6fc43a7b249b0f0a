/*
 * Collects a device payload through DeviceInsightCollector, then sends it with the mapped member
 * as headers of a web view request to the configured fraudnet URL. sendFraudnetPayload chains the
 * two steps, so the request is made only after a payload arrives. A collection error ends the
 * Completable with that exception.
 */
package com.garrinia.features.userengagement.registration.presentation.delegate

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.deviceinsight.android.DeviceInsightCollector
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.features.userengagement.registration.presentation.mapper.RegistrationMemberMapper
import com.garrinia.features.userengagement.registration.presentation.model.MemberModel
import com.garrinia.fraudnet.FraudnetCallback
import com.garrinia.ui.widget.VPWebView
import com.garrinia.ws.HeaderUtils
import io.reactivex.Completable
import io.reactivex.Single

class FraudnetPayloadDelegate(
    private val context: Context,
    private val memberModelMapper: RegistrationMemberMapper
) {
    private fun getFraudnetPayload(): Single<String> {
        return Single.create { emitter ->
            val deviceCollector = DeviceInsightCollector(context)
            // The callback is created and started on each subscription. Its result is dropped once
            // the subscriber has disposed, so nothing is emitted to a disposed emitter.
            object : FraudnetCallback(deviceCollector) {
                override fun onErrorRetrievingPayload(exception: Exception) {
                    if (!emitter.isDisposed) {
                        emitter.onError(exception)
                    }
                }

                override fun onPayloadRetrieved(payload: String) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(payload)
                    }
                }
            }.start()
        }
    }

    fun sendFraudnetPayload(member: MemberModel): Completable {
        return getFraudnetPayload()
            .flatMapCompletable { payload ->
                loadFraudnetPayload(member, payload)
            }
    }

    private fun loadFraudnetPayload(member: MemberModel, payload: String): Completable {
        return Completable.create { emitter ->
            // The web view has to be created and used on the main thread
            Handler(Looper.getMainLooper()).post {
                VPWebView(context).loadUrl(
                    ApiConfig.getFraudnetUrl(),
                    HeaderUtils.getFraudnetHeader(
                        memberModelMapper.toMember(member),
                        payload
                    )
                )
                // Completion is signalled as soon as loadUrl has been called on the main thread,
                // without waiting for the request to finish.
                emitter.onComplete()
            }
        }
    }
}
