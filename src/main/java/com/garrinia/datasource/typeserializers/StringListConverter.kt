/*
 * DBFlow TypeConverter that keeps a List<String> in one column as JSON text through the shared
 * Gson and rebuilds it on read. Errors are logged with the tag "StringListConverter".
 */
package com.garrinia.datasource.typeserializers

import com.google.gson.reflect.TypeToken
import com.raizlabs.android.dbflow.converter.TypeConverter
import com.garrinia.serialization.GsonProvider
import timber.log.Timber
import java.util.ArrayList

class StringListConverter : TypeConverter<String, List<String>>() {

    /**
     * Null and empty input both become an empty string, never "[]". Serialization errors also
     * yield that empty string.
     */
    override fun getDBValue(model: List<String>?): String {
        var jsonObject = ""
        if (model != null && model.isNotEmpty()) {
            try {
                jsonObject = GsonProvider.gson.toJson(model)
            } catch (exception: Exception) {
                Timber.e(exception, "StringListConverter")
            }
        }
        return jsonObject
    }

    /**
     * Null, empty or malformed text yields a fresh empty ArrayList. For example, "[\"a\",\"b\"]"
     * becomes ["a", "b"].
     */
    override fun getModelValue(data: String?): List<String> {
        if (data.isNullOrEmpty()) {
            return ArrayList()
        }
        return try {
            GsonProvider.gson.fromJson(
                data,
                StringListType().type
            )
        } catch (exception: Exception) {
            Timber.e(exception, "StringListConverter")
            ArrayList()
        }
    }

    /**
     * The subclass keeps the List<String> type that Gson needs.
     */
    private class StringListType : TypeToken<List<String>>()
}
