/*
 * Robolectric tests of the change-password form reached from the account screen's personal data
 * page. openForm opens MyAccountActivity on PAGE_MEMBER_DATA, waits for the profile, taps the
 * change-password button and runs the main looper. The save extension then fills the three
 * password fields and taps save. The asserts check a success dialog, the return to
 * PersonalDataFragment and which password logs in, or the errors the form puts on its fields.
 */
package com.dornero.features.account

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.personal.data.legacy.presentation.PersonalDataFragment
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.registerMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountPasswordFragmentTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** The account screen on the personal data, its change-password button tapped. */
    private fun openForm(): MyAccountActivity {
        val intent = ApplicationComponentHolder.component.router.createIntent(ApplicationProvider.getApplicationContext(), MyAccountPage(MyAccountPageType.PAGE_MEMBER_DATA))
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
        // the personal data's profile first, so that its answer lands in this test and not in the next one's start
        waitFor { account.requireViewById<TextView>(R.id.account_profile_mail_txt).text.isNotEmpty() }
        account.requireViewById<View>(R.id.account_profile_change_passwd_btn).performClick()
        // Runs the work the click posted, so that the password fields exist before save looks them
        // up with requireViewById.
        shadowOf(Looper.getMainLooper()).idle()
        return account
    }

    /**
     * Sets the three fields and taps save without waiting, so each caller waits for the dialog or
     * the field error it expects.
     */
    private fun MyAccountActivity.save(old: String, new: String, confirmation: String) {
        requireViewById<EditText>(R.id.account_password_old_txt).setText(old)
        requireViewById<EditText>(R.id.account_password_new_txt).setText(new)
        requireViewById<EditText>(R.id.account_password_confirmation_txt).setText(confirmation)
        requireViewById<View>(R.id.account_password_save_btn).performClick()
    }

    @Test
    fun `a new password saved from the personal data logs the member in, and the old one no longer does`() {
        // a member of its own, so that claire keeps the password the other tests log in with
        val email = registerMember()
        // logInMember gives whether the login worked, which the last two asserts use to tell the
        // new password from the old one.
        assertTrue(logInMember(email, "secret123"))

        val account = openForm()
        account.save("secret123", "new-secret", "new-secret")
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your password has been changed.", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        // Accepting the dialog and idling the looper must bring the personal data fragment back
        // into R.id.content.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(account.supportFragmentManager.findFragmentById(R.id.content) is PersonalDataFragment)

        assertTrue(logInMember(email, "new-secret"))
        assertFalse(logInMember(email, "secret123"))
    }

    @Test
    fun `a confirmation that differs and a wrong current password show on their fields`() {
        val account = openForm()
        account.save("secret123", "new-secret", "other-secret")
        // Read with no wait, so this mismatch error must already be set when the click returns.
        assertEquals("The passwords do not match.", account.requireViewById<EditText>(R.id.account_password_confirmation_txt).error.toString())

        account.save("wrong-password", "new-secret", "new-secret")
        val old = account.requireViewById<EditText>(R.id.account_password_old_txt)
        // Unlike the mismatch, this error is polled for, since it may be set only after the click
        // has returned.
        waitFor { old.error != null }
        assertEquals("Your current password is incorrect.", old.error.toString())
    }
}
