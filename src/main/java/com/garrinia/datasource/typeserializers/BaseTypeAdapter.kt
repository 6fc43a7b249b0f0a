package com.garrinia.datasource.typeserializers

import android.util.SparseArray
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.garrinia.ws.model.MediaObject
import com.garrinia.ws.parser.consumeNullToken
import timber.log.Timber
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Classe de serialisation qui alimente tous les types List, Map, SparseArray et Primaires
 */
internal abstract class BaseTypeAdapter<T>(val gson: Gson) : TypeAdapter<T>() {

    @Throws(IOException::class)
    override fun write(output: JsonWriter, value: T) {
        // This adapter only reads. Subclasses that don't override write throw on any attempt to
        // serialize through them.
        throw UnsupportedOperationException("${javaClass.name} must implements write method for this TypeAdapter")
    }

    @Throws(IOException::class)
    fun onUnkownField(input: JsonReader, fieldName: String) {
        Timber.v("Unknown field: $fieldName")
        // skipValue consumes the whole value, including nested objects or arrays, so the reader
        // ends up at the next name. Without it, the following nextName call would fail.
        input.skipValue()
    }

    /** Get or create the adapter for [V] type
     * [type] the type needed to use the adapter
     */
    internal fun <V : Any> getAdapter(type: KClass<V>): TypeAdapter<V> = getAdapter(getTypeToken(type.java))

    /** Get or create the adapter for [V] type
     * [type] the type needed to use the adapter
     */
    internal fun <V> getAdapter(type: TypeToken<V>): TypeAdapter<V> = gson.getAdapter(type)

    @Throws(IOException::class)
    internal fun <V> read(input: JsonReader, type: TypeToken<V>): V =
        this.getAdapter(type).read(input)

    @Throws(IOException::class)
    internal fun <V : Any> read(input: JsonReader, type: KClass<V>): V =
        this.getAdapter(type).read(input)

    @Throws(IOException::class)
    fun <V : Any> readArrayList(input: JsonReader, type: KClass<V>): ArrayList<V>? {
        // When consumeNullToken reports true, this returns null rather than an empty list, so
        // callers must handle both cases.
        if (consumeNullToken(input)) {
            return null
        }

        // The element adapter is looked up once, before the loop, and not once per element.
        val adapter = this.getAdapter(type)
        val list = ArrayList<V>()
        input.beginArray()
        while (input.hasNext()) {
            list.add(adapter.read(input) as V)
        }
        input.endArray()

        return list
    }

    companion object {

        /** Do not needs bracket.
         * if you need this TypeToken you can use:
         *  mGson.fromJson<`HashMap<Int,String>`>(json, HASHMAP_INT_STRING_TYPE.getType())
         */
        internal val HASHMAP_INT_STRING_TYPE: TypeToken<HashMap<Int, String>> = object : TypeToken<HashMap<Int, String>>() {

        }

        /** Do not needs bracket.
         * if you need this TypeToken you can use:
         *  mGson.fromJson<`HashMap<String,String>`>(json, HASHMAP_STRING_STRING_TYPE.getType())
         */
        internal val HASHMAP_STRING_STRING_TYPE: TypeToken<HashMap<String, String>> = object : TypeToken<HashMap<String, String>>() {

        }

        /** Do not needs bracket.
         * if you need this TypeToken you can use:
         *  mGson.fromJson<`SparseArray<MediaObject>`>(json, SPARSEARRAY_MEDIAOBJECT_TYPE.getType())
         */
        internal val SPARSEARRAY_MEDIAOBJECT_TYPE: TypeToken<SparseArray<MediaObject?>> = object : TypeToken<SparseArray<MediaObject?>>() {

        }

        /**
         * Shared by all subclasses for the life of the process. It is keyed by raw Class, so
         * generic types such as HashMap<Int, String> use the TypeToken constants above instead.
         */
        private val TYPE_TOKEN_CACHE = ConcurrentHashMap<Class<*>, TypeToken<*>>()

        // TypeTokens are cached by class
        @Suppress("UNCHECKED_CAST")
        internal fun <V> getTypeToken(type: Class<V>): TypeToken<V> {
            // On a miss, the token is built and stored. Later calls for the same class get the
            // cached instance.
            var t = TYPE_TOKEN_CACHE[type] as TypeToken<V>?
            if (t == null) {
                t = TypeToken.get(type)
                TYPE_TOKEN_CACHE[type] = t
            }
            return t!!
        }
    }
}
