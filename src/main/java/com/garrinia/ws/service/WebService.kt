package com.garrinia.ws.service

import android.content.Context
import androidx.fragment.app.Fragment
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.ws.callbacks.ServiceCallback
import com.garrinia.ws.volley.Requestable
import com.garrinia.ws.volley.WsRequest

/**
 * The older screens' web-service entry: a GET of a whole URL made for a fragment, whose answer is
 * dropped once the fragment has left its activity.
 */
object WebService {

    /**
     * The data host without its closing slash, for URLs written as host + "/path".
     */
    @JvmStatic
    fun getDataHost(): String = ApiConfig.getDataHost().trimEnd('/')

    /**
     * [signed]: the request is for the logged-in member; the client signs every request made while a
     * member is logged in.
     */
    @JvmStatic
    fun <T> sendRequest(fragment: Fragment, callback: ServiceCallback<T>, resultClass: Class<T>, url: String, signed: Boolean) {
        WsRequest.getUrl(url, FragmentRequest(fragment), resultClass, callback)
    }

    internal class FragmentRequest(private val fragment: Fragment) : Requestable {
        override val requestTag: String = fragment.javaClass.name
        override val requestContext: Context? get() = fragment.context
    }
}
