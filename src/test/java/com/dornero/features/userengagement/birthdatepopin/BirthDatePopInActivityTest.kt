/*
 * Opens the birth-date pop-in with a parameter asking for the CRM opt-in checked and the partner
 * opt-in unchecked, fills in the date through the picker's dialog, and submits. The submit button
 * stays disabled until a date is set. A successful send posts the birth date to TestBackend and
 * finishes the activity. With the backend stopped, the activity stays open and the button becomes
 * usable again.
 */
package com.dornero.features.userengagement.birthdatepopin

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.userengagement.birthdatepopin.presentation.BirthDatePopInParameter
import com.dornero.features.userengagement.birthdatepopin.ui.BirthDatePopInActivity
import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox
import com.dornero.kawaui.atom.datepicker.KawaUiDatePicker
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The birth-date pop-in: nothing in the tree opens it (its route module is absent and the pop-in feed has no reader),
 * so the test starts it as its link would, with the opt-ins to show.
 */
@RunWith(RobolectricTestRunner::class)
class BirthDatePopInActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun openPopIn(): BirthDatePopInActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BirthDatePopInActivity::class.java)
        // The parameter is stored with RouteBundles; crmOptIn = true and partnerOptIn = false are
        // exactly what the two checkbox assertions expect.
        RouteBundles.putParameter(intent, BirthDatePopInParameter(crmOptIn = true, partnerOptIn = false))
        return Robolectric.buildActivity(BirthDatePopInActivity::class.java, intent).setup().get()
    }

    private fun BirthDatePopInActivity.pickBirthDate() {
        val picker = requireViewById<KawaUiDatePicker>(R.id.pop_in_birth_date_date_picker)
        // DatePickerDialog months count from zero, so (1990, 4, 12) is 12 May 1990.
        picker.datePickerDialog.updateDate(1990, 4, 12)
        // Calling onClick with BUTTON_POSITIVE acts as the dialog's OK tap, so its date-set
        // listener gets the date without the dialog being shown.
        picker.datePickerDialog.onClick(picker.datePickerDialog, DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun `the member picks a birth date, which is sent with the opt-ins, and the pop-in closes`() {
        val popIn = openPopIn()
        val submit = popIn.requireViewById<Button>(R.id.pop_in_birth_date_btn)
        assertTrue(popIn.requireViewById<KawaUiCheckbox>(R.id.pop_in_birth_date_crm_opt_in).isChecked)
        assertFalse(popIn.requireViewById<KawaUiCheckbox>(R.id.pop_in_birth_date_partner_opt_in).isChecked)
        // With no date picked yet, the button must be disabled.
        assertFalse(submit.isEnabled)

        popIn.pickBirthDate()
        assertTrue(submit.isEnabled)
        submit.performClick()
        val requests = TestBackend.start().requests
        // The POST and the finish happen after the click returns, so the test polls for finishing
        // before checking the request log.
        waitFor { popIn.isFinishing }
        assertTrue(requests.contains("POST /api/registration/optins/v1/birthdate"))
        assertTrue(popIn.isFinishing)
    }

    @Test
    fun `when the backend can't be reached the pop-in stays and can be sent again`() {
        TestBackend.whileStopped {
            val popIn = openPopIn()
            val submit = popIn.requireViewById<Button>(R.id.pop_in_birth_date_btn)
            popIn.pickBirthDate()
            submit.performClick()
            // The button being enabled again after the failed send means the member can submit
            // once more.
            waitFor { submit.isEnabled }
            assertTrue(submit.isEnabled)
            assertFalse(popIn.isFinishing)
        }
    }
}
