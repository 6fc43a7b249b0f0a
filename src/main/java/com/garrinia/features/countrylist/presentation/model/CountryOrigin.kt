package com.garrinia.features.countrylist.presentation.model

/**
 * Where the member changed country: the welcome screen's national gate, the menu, the Facebook sign-up
 * confirmation, the sign-up step form or the legacy sign-up form.
 */
enum class CountryOrigin {
    WELCOME,
    MENU,
    FACEBOOK_REGISTRATION,
    STEP_FORM,
    LEGACY_REGISTRATION
}
