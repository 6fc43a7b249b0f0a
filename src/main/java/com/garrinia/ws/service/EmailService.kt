package com.garrinia.ws.service

import androidx.fragment.app.Fragment
import com.garrinia.ws.callbacks.ServiceCallback
import com.garrinia.ws.result.WsMsgResult
import com.garrinia.ws.volley.WsRequest
import com.google.gson.JsonObject

/**
 * Changes the logged-in member's e-mail address (POST 2.0/member/updateemail).
 */
object EmailService {

    /**
     * [password] and [emailConfirmation] go only when given (the personal data page sends neither).
     */
    @JvmStatic
    fun updateEmail(
        email: String,
        password: String?,
        emailConfirmation: String?,
        fragment: Fragment,
        callback: ServiceCallback<WsMsgResult>,
    ) {
        val body = JsonObject().apply {
            addProperty("email", email)
            password?.let { addProperty("password", it) }
            emailConfirmation?.let { addProperty("emailConfirmation", it) }
        }
        WsRequest.post("2.0/member/updateemail", body.toString(), WebService.FragmentRequest(fragment), WsMsgResult::class.java, callback)
    }
}
