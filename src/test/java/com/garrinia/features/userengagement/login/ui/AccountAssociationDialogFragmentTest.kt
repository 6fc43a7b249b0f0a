/*
 * Tests the dialog that joins an account by asking for its password, shown over a logged-out login
 * screen against the test backend. open builds the login activity from the router's login intent
 * and shows the dialog with an e-mail argument. It then runs pending transactions so the dialog's
 * view exists for the title, password and button helpers. The right password dismisses the dialog
 * and logs in; a wrong one leaves it open with an error on the field.
 */
package com.garrinia.features.userengagement.login.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.router.features.userengagement.login.AccountAssociationArguments
import com.dornero.router.features.userengagement.login.LoginLink
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountAssociationDialogFragmentTest {

    @Before
    fun backend() {
        TestBackend.start()
        // Each test starts logged out, so the login-state checks after the join mean something.
        ApplicationComponentHolder.component.loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }

    /** Nothing in the tree opens the dialog: it is shown over the login screen, where a sign-in would ask for it. */
    private fun open(): AccountAssociationDialogFragment {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val login = Robolectric.buildActivity(LoginActivity::class.java, ApplicationComponentHolder.component.router.createIntent(app, LoginLink)).setup().get()
        val dialog = AccountAssociationDialogFragment().apply {
            // The dialog's arguments are route arguments encoded into a Bundle; the e-mail is what
            // the title is expected to show.
            arguments = RouteBundles.toBundle(AccountAssociationArguments("claire.martin@example.com", "1"))
        }
        dialog.show(login.supportFragmentManager, "association")
        // show() only commits the transaction; executing it now creates the dialog's view, so
        // requireView in the helpers does not throw.
        login.supportFragmentManager.executePendingTransactions()
        return dialog
    }

    private fun AccountAssociationDialogFragment.title() = requireView().requireViewById<KawaUiTextView>(R.id.title).text.toString()
    private fun AccountAssociationDialogFragment.password() = requireView().requireViewById<KawaUiTextInput>(R.id.password_input)
    private fun AccountAssociationDialogFragment.continueButton() = requireView().requireViewById<KawaUiButton>(R.id.continue_btn)

    @Test
    fun theRightPasswordJoinsTheAccount() {
        val dialog = open()
        // The title is awaited before asserting, as it is expected to contain the e-mail passed
        // in.
        waitFor { dialog.title().contains("claire.martin@example.com") }
        assertTrue(dialog.title(), dialog.title().contains("claire.martin@example.com"))
        // The button starts disabled with an empty password and is expected to enable once text is
        // typed.
        assertFalse(dialog.continueButton().isEnabled)

        dialog.password().editText.setText("secret123")
        assertTrue(dialog.continueButton().isEnabled)
        dialog.continueButton().performClick()
        // Dismissal is observed as the fragment no longer being added.
        waitFor { !dialog.isAdded }
        assertFalse(dialog.isAdded)
        assertTrue(ApplicationComponentHolder.component.loginSession.isLoggedIn)
    }

    @Test
    fun aWrongPasswordIsShownOnTheField() {
        val dialog = open()
        dialog.password().editText.setText("wrong-password")
        dialog.continueButton().performClick()
        // The error is awaited after the tap; the dialog must stay added and the session logged
        // out.
        waitFor { dialog.password().error != null }
        assertNotNull(dialog.password().error)
        assertTrue(dialog.isAdded)
        assertFalse(ApplicationComponentHolder.component.loginSession.isLoggedIn)
    }
}
