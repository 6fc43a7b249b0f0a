package com.garrinia.model

import com.google.gson.Gson
import com.raizlabs.android.dbflow.converter.TypeConverter

/**
 * Stores a [StartupPopinInfoTable] as JSON text; null or empty text reads back as null.
 */
class StartupPopinInfoTableConverter : TypeConverter<String?, StartupPopinInfoTable?>() {

    override fun getDBValue(model: StartupPopinInfoTable?): String? = model?.let { gson.toJson(it) }

    override fun getModelValue(data: String?): StartupPopinInfoTable? =
        if (data.isNullOrEmpty()) null else gson.fromJson(data, StartupPopinInfoTable::class.java)

    private companion object {
        val gson = Gson()
    }
}
