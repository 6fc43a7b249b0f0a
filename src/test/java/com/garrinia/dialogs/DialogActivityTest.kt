/*
 * Checks that DialogActivity shows the message of the DialogRoute it is started with, and that it
 * finishes whether the dialog is closed with its positive button or cancelled. Each test starts
 * the activity with an intent carrying the route and takes the latest dialog from Robolectric.
 */
package com.garrinia.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.dialogs.route.DialogRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogActivityTest {

    private fun open(): Pair<DialogActivity, AlertDialog> {
        // putParameter stores the route in the intent, where the activity reads it.
        val intent = RouteBundles.putParameter(
            Intent(ApplicationProvider.getApplicationContext(), DialogActivity::class.java),
            DialogRoute("Sale over", "This sale has ended.")
        )
        val activity = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
        // The latest dialog shown is expected to be an AlertDialog; the cast fails otherwise.
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun `the message dialog shows the route's text and Close ends the screen`() {
        val (activity, dialog) = open()

        assertTrue(dialog.isShowing)
        assertEquals("This sale has ended.", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's effects posted to the main thread run before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun `cancelling the dialog ends the screen too`() {
        val (activity, dialog) = open()

        // Cancelling, unlike the positive button, goes through the dialog's cancel path, and the
        // screen finishes on that path as well.
        dialog.cancel()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }
}
