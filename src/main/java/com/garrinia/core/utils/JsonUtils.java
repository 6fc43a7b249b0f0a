package com.garrinia.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's one Gson, with the type adapter factories registered at start-up.
 */
public final class JsonUtils {

    private static final List<TypeAdapterFactory> FACTORIES = new ArrayList<>();
    private static Gson gson = new Gson();

    private JsonUtils() {
    }

    /**
     * Adds a factory; the Gson is built again with every factory registered so far.
     */
    public static synchronized void registerTypeAdapterFactory(TypeAdapterFactory factory) {
        FACTORIES.add(factory);
        GsonBuilder builder = new GsonBuilder();
        for (TypeAdapterFactory registered : FACTORIES) {
            builder.registerTypeAdapterFactory(registered);
        }
        gson = builder.create();
    }

    public static synchronized Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return json == null ? null : getGson().fromJson(json, type);
    }

    public static <T> T fromJson(Reader reader, Class<T> type) {
        return getGson().fromJson(reader, type);
    }

    /**
     * Reads a JSON object as a map; an absent text gives an empty map.
     */
    public static <K, V> Map<K, V> fromJsonMap(String json, TypeToken<? extends Map<K, V>> type) {
        if (json == null || json.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<K, V> map = getGson().fromJson(json, type.getType());
        return map == null ? Collections.<K, V>emptyMap() : map;
    }

    public static String toJson(Object value) {
        return getGson().toJson(value);
    }
}
