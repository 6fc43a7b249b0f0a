// Stand-in for the Airship SDK (not served on Maven Central): the members the app calls. It
// keeps the enabled features in memory and contacts no server.
package com.urbanairship;

public class UAirship {
    private static final UAirship INSTANCE = new UAirship();

    private final PrivacyManager privacyManager = new PrivacyManager();

    public static UAirship shared() {
        return INSTANCE;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }
}
