package com.garrinia.vpcore.tracking.model

/** The consent each tracking SDK depends on: the OneTrust group it belongs to. */
enum class ConsentType(val category: ConsentCategory, val sdk: TrackingSdk) {
    Crashlytics(ConsentCategory.Performance, TrackingSdk.Crashlytics),
    Firebase(ConsentCategory.Performance, TrackingSdk.Firebase),
    Mixpanel(ConsentCategory.Performance, TrackingSdk.Mixpanel),
    Accengage(ConsentCategory.Functional, TrackingSdk.Accengage),
    Airship(ConsentCategory.Functional, TrackingSdk.Airship),
    Facebook(ConsentCategory.Targeting, TrackingSdk.Facebook),
    Adjust(ConsentCategory.Targeting, TrackingSdk.Adjust),
    Adotmob(ConsentCategory.Targeting, TrackingSdk.Adotmob)
}
