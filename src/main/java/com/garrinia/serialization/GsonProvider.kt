package com.garrinia.serialization

import com.garrinia.core.utils.JsonUtils
import com.google.gson.Gson

/**
 * Gives the app's Gson (the one [JsonUtils] builds).
 */
object GsonProvider {
    val gson: Gson
        get() = JsonUtils.getGson()

    fun gson(): Gson = gson
}
