/*
 * Stores a PaginationProgress in a database column as JSON and reads it back, using the shared
 * JsonProvider serializer in both directions. A null model and a serialization failure both become
 * an empty string. Reading turns null, empty or unparseable text into null, so a failed write
 * reads back as null.
 */
package com.garrinia.model.home

import com.google.gson.reflect.TypeToken
import com.raizlabs.android.dbflow.converter.TypeConverter
import com.garrinia.features.home.domain.model.PaginationProgress
import com.garrinia.serialization.JsonProvider
import timber.log.Timber

class PaginationProgressConverter : TypeConverter<String?, PaginationProgress?>() {
    override fun getDBValue(model: PaginationProgress?): String? = if (model == null)
        ""
    else
        try {
            JsonProvider.get().toJson(model)
        } catch (e: Exception) {
            Timber.e("PaginationProgressConverter: could not convert PaginationProgress to JSON: \n$model")
            ""
        }

    override fun getModelValue(paginationProgressJson: String?): PaginationProgress? =
        if (paginationProgressJson.isNullOrEmpty())
            null
        else
            try {
                // The TypeToken gives fromJson the full target type at runtime.
                val listType = object : TypeToken<PaginationProgress>() {}.type
                JsonProvider.get().fromJson(paginationProgressJson, listType)
            } catch (e: Exception) {
                Timber.e("PaginationProgressConverter: could not convert JSON to PaginationProgress:\n$paginationProgressJson")
                null
            }
}
