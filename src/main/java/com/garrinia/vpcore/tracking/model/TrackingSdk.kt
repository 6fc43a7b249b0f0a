package com.garrinia.vpcore.tracking.model

/** The tracking SDKs whose consent the member gives or refuses. */
enum class TrackingSdk {
    Crashlytics,
    Firebase,
    Facebook,
    Accengage,
    Mixpanel,
    Adjust,
    Adotmob,
    Airship
}
