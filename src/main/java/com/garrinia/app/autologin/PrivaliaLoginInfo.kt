/*
 * Holds a saved login record whose fields are mapped by Gson names. fromJson parses it through
 * JsonUtils.
 */
package com.garrinia.app.autologin

import com.google.gson.annotations.SerializedName
import com.garrinia.core.utils.JsonUtils

data class PrivaliaLoginInfo(
    @SerializedName("remember")
    private val remember: Boolean,
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
) {

    companion object {
        fun fromJson(json: String): PrivaliaLoginInfo = JsonUtils.fromJson(json, PrivaliaLoginInfo::class.java)
    }

}
