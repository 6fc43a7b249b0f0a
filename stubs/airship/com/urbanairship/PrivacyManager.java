// Stand-in for the Airship SDK (not served on Maven Central): the members the app calls.
package com.urbanairship;

/** The Airship features the user allows, as a bit set. */
public class PrivacyManager {
    public static final int FEATURE_NONE = 0;
    public static final int FEATURE_IN_APP_AUTOMATION = 1;
    public static final int FEATURE_MESSAGE_CENTER = 1 << 1;
    public static final int FEATURE_PUSH = 1 << 4;
    public static final int FEATURE_ANALYTICS = 1 << 5;

    private int enabledFeatures = FEATURE_NONE;

    public synchronized void enable(int features) {
        enabledFeatures |= features;
    }

    public synchronized void disable(int features) {
        enabledFeatures &= ~features;
    }

    public synchronized boolean isEnabled(int features) {
        return (enabledFeatures & features) == features;
    }
}
