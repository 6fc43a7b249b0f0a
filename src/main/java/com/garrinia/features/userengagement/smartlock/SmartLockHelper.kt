package com.garrinia.features.userengagement.smartlock

import android.app.Activity
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient

/**
 * Smart Lock for Passwords on the login and sign-up screens: asks Play Services for the member's
 * saved credentials and saves the ones a member just used. Results go to the callback set for the
 * screen until [release].
 */
class SmartLockHelper {

    private var client: CredentialsClient? = null
    private var onResult: ((SmartLockResult) -> Unit)? = null
    private var onSaved: (() -> Unit)? = null

    /** Saved credentials found by [requestCredentials] go to [callback]. */
    fun setCallback(activity: Activity, callback: (SmartLockResult) -> Unit) {
        client = Credentials.getClient(activity)
        onResult = callback
    }

    /** [onDone] runs once [saveCredentials] ended, whether the credentials were saved or not. */
    fun setup(activity: Activity, onDone: () -> Unit) {
        client = Credentials.getClient(activity)
        onSaved = onDone
    }

    fun requestCredentials(activity: Activity) {
        val request = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .build()
        (client ?: Credentials.getClient(activity)).request(request)
            .addOnCompleteListener { task ->
                val credential = if (task.isSuccessful) task.result?.credential else null
                onResult?.invoke(credential?.let { SmartLockResult.Credential(it) } ?: SmartLockResult.NoCredential)
            }
    }

    fun saveCredentials(activity: Activity, email: String, password: String) {
        val credential = Credential.Builder(email).setPassword(password).build()
        (client ?: Credentials.getClient(activity)).save(credential)
            .addOnCompleteListener { onSaved?.invoke() }
    }

    fun release() {
        onResult = null
        onSaved = null
        client = null
    }
}
