/*
 * Converts a String array to and from a JSON string column for DBFlow, using the shared
 * JsonProvider. A null array, or a write failure, is stored as an empty string. Null input, empty
 * input or a logged parse failure each read back as a zero-length array.
 */
package com.garrinia.datasource.typeserializers;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.garrinia.serialization.json.JsonProvider;

import timber.log.Timber;

public class StringArrayConverter extends TypeConverter<String, String[]> {

    @Override
    public String getDBValue(String[] value) {
        if (value == null) {
            return "";
        }
        try {
            return JsonProvider.getInstance().toJson(value);
        } catch (Exception e) {
            // Write failures return "" without being logged.
            return "";
        }
    }

    @Override
    public String[] getModelValue(String data) {
        String[] result = new String[0];
        if (data == null) {
            return result;
        }
        try {
            if (TextUtils.isEmpty(data)) {
                return result;
            }
            // result.getClass() is String[].class, so the empty default array also tells the
            // parser which type to build.
            result = JsonProvider.getInstance().fromJson(data, result.getClass());
        } catch (Exception e) {
            // The raw column text is passed as the log message next to the exception.
            Timber.e(e, data);
        }
        return result;
    }
}
