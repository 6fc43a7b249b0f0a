/*
 * Converts a ReturnMethodPresentation to and from a flat JSON object whose "type" field names the
 * subclass. Home pickups also carry address, time slot name and delivery date. read collects every
 * field as a nullable string first, then picks the subclass from type, so field order in the JSON
 * does not matter.
 */
package com.dornero.features.returns.returnsrevamp.presentation.common.mapper

import com.dornero.features.returns.returnsrevamp.domain.model.TimeSlot
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Writes a [ReturnMethodPresentation] with its kind, so that it is read back as the same kind.
 */
class ReturnMethodPresentationTypeAdapter : TypeAdapter<ReturnMethodPresentation>() {

    override fun write(out: JsonWriter, value: ReturnMethodPresentation) {
        out.beginObject()
        // A missing address, slot or date is passed as a null string value; DropPoint writes only
        // its type.
        when (value) {
            is ReturnMethodPresentation.HomePickup -> out.name(TYPE).value(HOME_PICKUP)
                .name(ADDRESS).value(value.address)
                .name(TIME_SLOT).value(value.timeSlot?.name)
                .name(DELIVERY_DATE).value(value.deliveryDate)
            ReturnMethodPresentation.DropPoint -> out.name(TYPE).value(DROP_POINT)
        }
        out.endObject()
    }

    override fun read(reader: JsonReader): ReturnMethodPresentation {
        val fields = mutableMapOf<String, String?>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // A null token is consumed with nextNull so the reader advances. Numbers come back as
            // their text, while a boolean, array or object value makes nextString throw.
            fields[name] = if (reader.peek() == JsonToken.NULL) null.also { reader.nextNull() } else reader.nextString()
        }
        reader.endObject()
        // Any other type, including a missing one, reads back as DropPoint.
        return when (fields[TYPE]) {
            HOME_PICKUP -> ReturnMethodPresentation.HomePickup(
                fields[ADDRESS], fields[TIME_SLOT]?.let(TimeSlot::valueOf), fields[DELIVERY_DATE]
            )
            else -> ReturnMethodPresentation.DropPoint
        }
    }

    private companion object {
        const val TYPE = "type"
        const val HOME_PICKUP = "HOME_PICKUP"
        const val DROP_POINT = "DROP_POINT"
        const val ADDRESS = "address"
        const val TIME_SLOT = "timeSlot"
        const val DELIVERY_DATE = "deliveryDate"
    }
}
