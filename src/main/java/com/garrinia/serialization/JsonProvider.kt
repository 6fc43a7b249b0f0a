package com.garrinia.serialization

import com.garrinia.core.utils.JsonUtils
import com.google.gson.Gson

/**
 * Gives the app's Gson (the one [JsonUtils] builds).
 */
object JsonProvider {
    fun get(): Gson = JsonUtils.getGson()
}
