/*
 * DBFlow TypeConverter that stores a list of DeliveryPassProduct as one JSON string column, using
 * the shared GsonProvider Gson, and reads it back.
 */
package com.garrinia.datasource.typeserializers

import com.google.gson.reflect.TypeToken
import com.raizlabs.android.dbflow.converter.TypeConverter
import com.garrinia.features.purchase.model.DeliveryPassProduct
import com.garrinia.serialization.GsonProvider
import timber.log.Timber
import java.util.ArrayList

class DeliveryPassProductListConverter : TypeConverter<String, List<DeliveryPassProduct>>() {

    /**
     * An empty list is written as a JSON array. A null list or a serialization failure stores an
     * empty string instead, which getModelValue reads back as an empty list, so null does not
     * survive a round trip.
     */
    override fun getDBValue(model: List<DeliveryPassProduct>?): String {
        var jsonObject = ""
        if (model != null) {
            try {
                jsonObject = GsonProvider.gson.toJson(model)
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
        return jsonObject
    }

    /**
     * Null, empty or unparsable text each give a new empty ArrayList, and parse errors are only
     * logged.
     */
    override fun getModelValue(data: String?): List<DeliveryPassProduct> {
        if (data.isNullOrEmpty()) {
            return ArrayList()
        }
        try {
            return GsonProvider.gson.fromJson(
                data,
                DeliveryPassProductListType().type
            )
        } catch (exception: Exception) {
            Timber.e(exception)
            return ArrayList()
        }
    }

    /**
     * A TypeToken subclass keeps the generic element type that Gson needs, which a plain class
     * literal would lose.
     */
    private class DeliveryPassProductListType : TypeToken<List<DeliveryPassProduct>>()
}
