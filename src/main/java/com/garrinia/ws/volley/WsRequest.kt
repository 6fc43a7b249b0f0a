package com.garrinia.ws.volley

import android.os.Handler
import android.os.Looper
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.utils.JsonUtils
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.ws.callbacks.ServiceCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Sends one GET to the data host with the app's HTTP client, signed for the logged-in member, and hands the parsed
 * answer to a [ServiceCallback] on the main thread, unless the [Requestable] has lost its context by then.
 */
internal object WsRequest {

    private val mainThread = Handler(Looper.getMainLooper())

    private val client: OkHttpClient by lazy {
        val component = ApplicationComponentHolder.component
        component.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
            .build()
    }

    fun <T> get(path: String, requestable: Requestable, resultClass: Class<T>, callback: ServiceCallback<T>) =
        getUrl(ApiConfig.getDataHost() + path, requestable, resultClass, callback)

    /**
     * The same GET to a whole URL (the older services build theirs from the data host themselves).
     */
    fun <T> getUrl(url: String, requestable: Requestable, resultClass: Class<T>, callback: ServiceCallback<T>) =
        send(Request.Builder().url(url).tag(requestable.requestTag).build(), requestable, resultClass, callback)

    /**
     * A POST of [json] to the data host, answered like [get].
     */
    fun <T> post(path: String, json: String, requestable: Requestable, resultClass: Class<T>, callback: ServiceCallback<T>) =
        send(
            Request.Builder().url(ApiConfig.getDataHost() + path).tag(requestable.requestTag)
                .post(json.toRequestBody("application/json; charset=utf-8".toMediaType())).build(),
            requestable, resultClass, callback
        )

    private fun <T> send(request: Request, requestable: Requestable, resultClass: Class<T>, callback: ServiceCallback<T>) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = deliver(requestable) { callback.onRequestError() }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use { if (it.isSuccessful) it.body?.string()?.let { body -> JsonUtils.fromJson(body, resultClass) } else null }
                } catch (e: IOException) {
                    null
                }
                deliver(requestable) { if (result != null) callback.onRequestSuccess(result) else callback.onRequestError() }
            }
        })
    }

    private fun deliver(requestable: Requestable, answer: () -> Unit) {
        mainThread.post { if (requestable.requestContext != null) answer() }
    }
}
