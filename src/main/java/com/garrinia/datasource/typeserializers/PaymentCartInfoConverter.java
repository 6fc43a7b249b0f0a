/*
 * Converts a PaymentCartInfo to and from a JSON string column for DBFlow, using the shared
 * JsonProvider. A null value, or a logged write failure, is stored as an empty string. On reading,
 * null input, empty input and parse failures each give a new default PaymentCartInfo.
 */
package com.garrinia.datasource.typeserializers;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.dornero.features.cart.data.PaymentCartInfo;
import com.garrinia.serialization.json.JsonProvider;

import timber.log.Timber;

/**
 * Converter for PaymentCartInfo
 */
public class PaymentCartInfoConverter extends TypeConverter<String, PaymentCartInfo> {

	@Override
	public String getDBValue(PaymentCartInfo value) {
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
	public PaymentCartInfo getModelValue(String s) {
		PaymentCartInfo paymentCartInfo = new PaymentCartInfo();
		if(s == null) {
			return paymentCartInfo;
		}
		try {
	        if (TextUtils.isEmpty(s)) {
                return paymentCartInfo;
	        }
			paymentCartInfo = JsonProvider.getInstance().fromJson(s, PaymentCartInfo.class);
		} catch(Exception e) {
			// Parse failures are not logged here, unlike write failures; a fresh default object is
			// returned in their place.
			paymentCartInfo = new PaymentCartInfo();
		}
		return paymentCartInfo;
	}
}
