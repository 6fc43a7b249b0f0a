/*
 * Reports whether Google Play services can be used on this device, treating any ConnectionResult
 * other than SUCCESS as unavailable.
 */
package com.garrinia.features.userengagement.login.ui

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

internal class PlayServicesChecker(private val context: Context) {

    fun isGooglePlayServicesAvailable() =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
