/*
 * Converts a list of CartOperationDetails to and from a JSON string column for DBFlow, using the
 * shared JsonProvider. A null list, or a write failure, is stored as an empty string. Null input,
 * empty input or a logged parse failure each read back as a new empty list.
 */
package com.garrinia.datasource.typeserializers;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.garrinia.serialization.json.JsonProvider;
import com.dornero.features.cart.data.CartOperationDetails;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CartOperationDetailsListConverter extends TypeConverter<String, List<CartOperationDetails>> {

	@Override
	public String getDBValue(List<CartOperationDetails> value) {
		if(value == null) {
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
	public List<CartOperationDetails> getModelValue(String s) {
		List<CartOperationDetails> result = new ArrayList<>();
		if(s == null) {
			return result;
		}
		try {
	        if (TextUtils.isEmpty(s)) {
                return result;
	        }
			// The TypeToken carries the CartOperationDetails element type to the parser; if
			// parsing throws, result keeps the empty list set above.
			result = JsonProvider.getInstance().fromJson(s, new TypeToken<List<CartOperationDetails>>() {
                }.getType());
		} catch(Exception e) {
			Timber.e(e);
		}
		return result;
	}
}
