// Stand-in for Firebase Crashlytics (not served on Maven Central): the members the app calls.
// Reports are written to the Android log and sent nowhere.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e(TAG, "non-fatal", throwable);
        }
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
    }
}
