package com.garrinia.features.userengagement.registration.ui.stepform

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.dornero.router.features.userengagement.registration.RedirectionDialogArgs
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/** The tracker the sign-up's page views go through. */
class RegistrationTracker(val tracker: MixPanelManager)

/** A short message of the sign-up, shown as a toast. */
object MessageDisplay {
    fun show(activity: Activity, message: String) = Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}

/** The dialog the router builds for [args]. */
fun LinkRouter.createDialogFragment(args: RedirectionDialogArgs): DialogFragment = createFragment(args) as DialogFragment
