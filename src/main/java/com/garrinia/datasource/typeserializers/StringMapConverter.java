/*
 * Converts a map of strings to and from a JSON string column for DBFlow, using the shared
 * JsonProvider. A null map, or a logged write failure, is stored as an empty string. Reading a
 * null column, or failing to parse, gives a new empty HashMap.
 */
package com.garrinia.datasource.typeserializers;

import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.garrinia.serialization.json.JsonProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class StringMapConverter extends TypeConverter<String, Map<String, String>> {

    @Override
    public String getDBValue(Map<String, String> value) {
        if (value == null) {
            return "";
        }

        try {
            return JsonProvider.getInstance().toJson(value);
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    @Override
    public Map<String, String> getModelValue(String data) {
        // Only null is handled here; an empty string still goes to the parser.
        if (data == null) {
            return new HashMap<>();
        }

        try {
            // The TypeToken asks the parser for a HashMap of string keys and values.
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            return JsonProvider.getInstance().fromJson(data, type);
        } catch (Exception e) {
            Timber.e(e);
        }
        // Reached only after a parse exception has been logged.
        return new HashMap<>();
    }
}
