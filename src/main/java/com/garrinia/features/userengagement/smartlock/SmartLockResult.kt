package com.garrinia.features.userengagement.smartlock

/**
 * How a request for the saved credentials ended.
 */
sealed class SmartLockResult {

    /** A saved credential, to fill the login form with. */
    data class Credential(val credential: com.google.android.gms.auth.api.credentials.Credential) : SmartLockResult()

    /** Nothing saved, or Smart Lock unavailable (no Play Services, the request failed). */
    object NoCredential : SmartLockResult()
}
