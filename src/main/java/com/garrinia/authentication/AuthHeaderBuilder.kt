/*
 * Produces per-request headers: a date header on every request and, when member credentials exist,
 * an HMAC signature header. buildHeaders formats the lag-adjusted current time once and passes
 * that same string to buildAuthorization. buildAuthorization parses the URL and calls signRequest,
 * which hashes the output of buildSigningString with the member token.
 */
package com.garrinia.authentication

import com.garrinia.core.utils.DateFormatter
import com.garrinia.core.utils.HmacSigner
import com.garrinia.manager.PartnerManager
import timber.log.Timber
import java.net.URL
import java.util.Date

object AuthHeaderBuilder {

    /**
     * Signs a request by computing the hmac hash.
     */
    fun signRequest(
        url: URL,
        httpMethod: String,
        dateString: String,
        memberId: String,
        token: String
    ): String {
        val signingString = buildSigningString(
            path = url.path,
            httpMethod = httpMethod,
            dateString = dateString
        )
        val hmac = HmacSigner.sign(
            signingString,
            token
        )
        return "VPMWS $memberId:$hmac"
    }

    fun buildAuthorization(
        dateString: String,
        httpMethod: String,
        url: String,
        memberValidationResult: MemberValidationResult
    ): String = try {
        // A malformed URL or a signing failure does not throw. It is logged, and a fixed
        // placeholder string becomes the Authorization value.
        AuthHeaderBuilder.signRequest(
            URL(url),
            httpMethod,
            dateString,
            memberValidationResult.memberId,
            memberValidationResult.token
        )
    } catch (e: Exception) {
        Timber.e(e, "Can't build auth String : ${e.message}")
        "cant_build_auth_string"
    }

    fun buildSigningString(
        path: String,
        httpMethod: String,
        dateString: String
    ): String {
        val builder = StringBuilder()
        builder.append(httpMethod).append("\n")
        builder.append(dateString).append("\n")
        builder.append(path)
        return builder.toString()
    }

    fun buildHeaders(
        url: String,
        httpMethod: String,
        isMemberLogged: MemberValidationResult?
    ): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        val dateString = DateFormatter.format(getCurrentDate())

        // Without credentials the request carries only the date header.
        if (isMemberLogged != null) {
            val authorization = buildAuthorization(
                dateString,
                httpMethod,
                url,
                isMemberLogged
            )

            headers["Authorization"] = authorization
        }

        headers["X-VP-Date"] = dateString

        return headers
    }

    fun getCurrentDate(): Date {
        // The device's wall-clock time, shifted by the PartnerManager lag.
        val time = System.currentTimeMillis() + PartnerManager.getDateLag().toLong()
        return Date(time)
    }
}
