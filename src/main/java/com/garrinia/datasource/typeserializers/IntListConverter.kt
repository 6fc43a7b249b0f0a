/*
 * DBFlow TypeConverter that stores a List<Int> as a JSON array string through the shared Gson and
 * parses it back. Failures are logged under the class's simple name.
 */
package com.garrinia.datasource.typeserializers

import com.google.gson.reflect.TypeToken
import com.raizlabs.android.dbflow.converter.TypeConverter
import com.garrinia.serialization.GsonProvider
import timber.log.Timber
import java.util.ArrayList

class IntListConverter : TypeConverter<String, List<Int>>() {

    /**
     * Null and empty lists both store an empty string, so the column never holds "[]". Either one
     * reads back as an empty list.
     */
    override fun getDBValue(model: List<Int>?): String {
        var jsonObject = ""
        if (model != null && model.isNotEmpty()) {
            try {
                jsonObject = GsonProvider.gson.toJson(model)
            } catch (exception: Exception) {
                Timber.tag(IntListConverter::class.java.simpleName).e(exception)
            }
        }
        return jsonObject
    }

    /**
     * Null, empty or unparsable text gives a new empty ArrayList. For example, "[1,2]" parses to
     * [1, 2].
     */
    override fun getModelValue(data: String?): List<Int> {
        if (data.isNullOrEmpty()) {
            return ArrayList()
        }
        return try {
            GsonProvider.gson.fromJson(
                data,
                IntListType().type
            )
        } catch (exception: Exception) {
            Timber.tag(IntListConverter::class.java.simpleName).e(exception)
            ArrayList()
        }
    }

    /**
     * The subclass captures List<Int> so that Gson parses the elements as integers.
     */
    private class IntListType : TypeToken<List<Int>>()
}
