/*
 * Room type converter that reads a JSON string column back into a List<String> through the shared
 * Gson instance.
 */
package com.garrinia.features.home.database.converters

import com.garrinia.serialization.GsonProvider
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

object StringListConverter {
    @TypeConverter
    @JvmStatic
    fun parseStringList(doubleListString: String?): List<String> {
        // The anonymous TypeToken subclass keeps the List<String> element type that erasure would
        // otherwise drop.
        return GsonProvider.gson().fromJson(doubleListString, object : TypeToken<List<String>>() {}.type)
    }
}
