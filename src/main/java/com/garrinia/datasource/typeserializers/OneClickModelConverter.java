/*
 * Converts a OneClickModel to and from a JSON string column for DBFlow, using the shared
 * JsonProvider. A null model, or a write failure, is stored as an empty string. An empty or null
 * column reads back as null.
 */
package com.garrinia.datasource.typeserializers;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.garrinia.serialization.json.JsonProvider;
import com.garrinia.ws.model.OneClickModel;

import timber.log.Timber;

public class OneClickModelConverter extends TypeConverter<String, OneClickModel> {

    @Override
    public String getDBValue(OneClickModel value) {
        if (value == null) {
            return "";
        }
        try {
            return JsonProvider.getInstance().toJson(value);
        } catch (Exception e) {
            Timber.e(e, OneClickModelConverter.class.getSimpleName());
            return "";
        }
    }

    @Override
    public OneClickModel getModelValue(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        OneClickModel model;
        try {
            model = JsonProvider.getInstance().fromJson(data, OneClickModel.class);
        } catch (Exception e) {
            Timber.e(e, OneClickModelConverter.class.getSimpleName());
            // Unlike empty input, which gives null, unreadable JSON is logged and gives a
            // default-constructed model, so the caller still receives an object.
            model = new OneClickModel();
        }
        return model;
    }
}
