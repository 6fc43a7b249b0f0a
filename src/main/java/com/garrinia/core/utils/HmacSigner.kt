package com.garrinia.core.utils

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a request's signing string with HMAC-SHA1, keyed by the member token.
 */
object HmacSigner {

    private const val ALGORITHM = "HmacSHA1"

    /**
     * The Base64 of the HMAC of [data] under [key], without line breaks.
     */
    fun sign(data: String, key: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM))
        return Base64.encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
