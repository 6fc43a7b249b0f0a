// Stand-in for the Accengage SDK (com.ad4screen, not served on Maven Central): the members the
// app calls. It keeps its state in memory and contacts no server, so no in-app message arrives.
package com.ad4screen.sdk;

import android.content.Context;

public class A4S {
    private static A4S instance;

    private boolean doNotTrack;
    private Callback<InApp> inAppReadyCallback;
    private android.app.Activity currentActivity;

    /** Told when an in-app message is ready, or why none could be. */
    public interface Callback<T> {
        void onResult(T result);

        void onError(int errorCode, String message);
    }

    public static synchronized A4S get(Context context) {
        if (instance == null) {
            instance = new A4S();
        }
        return instance;
    }

    public void setDoNotTrackEnabled(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public boolean isDoNotTrackEnabled() {
        return doNotTrack;
    }

    public void setInAppReadyCallback(boolean trackDisplay, Callback<InApp> callback) {
        this.inAppReadyCallback = callback;
    }

    /** The activity in front, over which in-app messages are shown. */
    public void startActivity(android.app.Activity activity) {
        currentActivity = activity;
    }

    public void stopActivity(android.app.Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void putState(String name, String value) {
    }

    public void trackEvent(long eventId, String eventValue) {
    }
}
