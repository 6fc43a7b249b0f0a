@file:JvmName("JsonReaderKt")

package com.garrinia.ws.parser

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.IOException

/**
 * Reads a JSON null if one comes next: true when it did, and the reader is then past it.
 */
@Throws(IOException::class)
fun consumeNullToken(input: JsonReader): Boolean {
    if (input.peek() == JsonToken.NULL) {
        input.nextNull()
        return true
    }
    return false
}
