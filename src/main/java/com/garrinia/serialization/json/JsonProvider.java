package com.garrinia.serialization.json;

import com.garrinia.core.utils.JsonUtils;
import com.google.gson.Gson;

/**
 * Gives the app's Gson (the one {@link JsonUtils} builds) to the converters.
 */
public final class JsonProvider {

    private JsonProvider() {
    }

    public static Gson getInstance() {
        return JsonUtils.getGson();
    }
}
