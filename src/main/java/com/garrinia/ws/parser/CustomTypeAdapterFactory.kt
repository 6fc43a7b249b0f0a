/*
 * Lets Gson handle SparseArray fields. create returns null for every other type, which makes Gson
 * look for the next adapter. For a SparseArray, it takes the element adapter from the declared
 * type argument and wraps it in SparseArrayAdapter. That adapter delegates each value to the
 * element adapter and turns each int key into a JSON name and back.
 */
package com.garrinia.ws.parser

import android.util.SparseArray
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The app's own Gson adapters: a [SparseArray] travels as a JSON object keyed by its int keys.
 */
class CustomTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!SparseArray::class.java.isAssignableFrom(type.rawType)) {
            return null
        }
        // A raw SparseArray with no type argument falls back to Object, so values come out as
        // Gson's generic maps, lists, strings and numbers.
        val valueType: Type = (type.type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: Any::class.java
        @Suppress("UNCHECKED_CAST")
        return SparseArrayAdapter(gson.getAdapter(TypeToken.get(valueType)) as TypeAdapter<Any?>) as TypeAdapter<T>
    }

    private class SparseArrayAdapter(private val valueAdapter: TypeAdapter<Any?>) : TypeAdapter<SparseArray<Any?>>() {

        override fun write(output: JsonWriter, value: SparseArray<Any?>?) {
            if (value == null) {
                output.nullValue()
                return
            }
            output.beginObject()
            // Entries are written in the SparseArray's ascending key order, e.g. keys 7 then 2 put
            // in come out as "2" before "7".
            for (i in 0 until value.size()) {
                output.name(value.keyAt(i).toString())
                valueAdapter.write(output, value.valueAt(i))
            }
            output.endObject()
        }

        override fun read(input: JsonReader): SparseArray<Any?>? {
            if (consumeNullToken(input)) {
                return null
            }
            val array = SparseArray<Any?>()
            input.beginObject()
            while (input.hasNext()) {
                // A name that is not an int throws NumberFormatException. If a key repeats, the
                // last value wins.
                val key = input.nextName().toInt()
                array.put(key, valueAdapter.read(input))
            }
            input.endObject()
            return array
        }
    }
}
