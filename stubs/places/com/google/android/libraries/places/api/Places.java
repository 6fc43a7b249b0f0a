// Stand-in for the Google Places SDK (not served by Maven Central): only what the app calls. It remembers the
// API key it was initialised with and talks to no server.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
