/*
 * Converts an ArrayList of CartAddress to and from a JSON string column for DBFlow, using the
 * shared JsonProvider. A null list, or a serialization failure, is stored as an empty string.
 * Reading a null or empty string gives a new empty list, and so does a logged parse failure.
 */
package com.garrinia.datasource.typeserializers;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.garrinia.serialization.json.JsonProvider;
import com.dornero.features.cart.data.CartAddress;

import java.util.ArrayList;

import timber.log.Timber;

public class CartAddressListConverter extends TypeConverter<String, ArrayList<CartAddress>> {

    @Override
    public String getDBValue(ArrayList<CartAddress> cartAddresses) {
        if (cartAddresses == null) {
            return "";
        }
        try {
            return JsonProvider.getInstance().toJson(cartAddresses);
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    @Override
    public ArrayList<CartAddress> getModelValue(String s) {
        ArrayList<CartAddress> cartAddresses = new ArrayList<>();
        if (TextUtils.isEmpty(s)) {
            return cartAddresses;
        }

        try {
            // The anonymous TypeToken subclass passes the full generic list type to the parser,
            // since a plain class literal can't carry the CartAddress element type.
            cartAddresses = JsonProvider.getInstance().fromJson(s, new TypeToken<ArrayList<CartAddress>>() {
            }.getType());
        } catch (Exception e) {
            Timber.e(e);
        }
        return cartAddresses;
    }
}
