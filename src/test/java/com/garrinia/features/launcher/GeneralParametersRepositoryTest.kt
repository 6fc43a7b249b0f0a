/*
 * Checks that the general-parameters repository and saver cooperate through one
 * ModificationDateStorage. The first fetch sends the default date and returns translations, and
 * saving them stores today's date. The second fetch sends that stored date and gets no
 * translations back. Both objects are built by hand around a preferences file only this test uses,
 * and the sent dates are read from the backend's request log.
 */
package com.garrinia.features.launcher

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.datasource.RegistrationInfoStore
import com.garrinia.features.launcher.service.GeneralParametersService
import com.garrinia.testing.TestBackend
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class GeneralParametersRepositoryTest {

    @Test
    fun `the second fetch sends the date the first save kept, and gets no translations again`() {
        val backend = TestBackend.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val component = ApplicationComponentHolder.component
        val dates = ModificationDateStorage(
            component.localeManager,
            context.getSharedPreferences("general_parameters_dates_test", Context.MODE_PRIVATE)
        )
        val repository = GeneralParametersRepository(
            component.retrofit.create(GeneralParametersService::class.java),
            context.resources.getInteger(R.integer.platform_id),
            dates,
            component.localeManager
        )
        val saver = GeneralParametersSaver(context, dates, RegistrationInfoStore(context, component.localeManager), component.localeManager, component.translationDatabase)

        val first = repository.fetchGeneralParameters().blockingGet()
        assertTrue(first.resources.isNotEmpty())
        // Saving runs on the io scheduler and blockingAwait waits for it, so the date is stored
        // before the second fetch reads it.
        saver.saveGeneralParameters(first).subscribeOn(Schedulers.io()).blockingAwait()
        val second = repository.fetchGeneralParameters().blockingGet()

        // The date each fetch sends is the last path segment of its getgeneralparameters request;
        // the last two such requests are the two fetches above, oldest first.
        val sent = backend.requests.filter { "getgeneralparameters" in it }.takeLast(2).map { it.substringAfterLast('/') }
        // Today is formatted as year-month-day in the root locale, the form the stored date must
        // take in the second request.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
        assertEquals(listOf("1970-01-01", today), sent)
        assertTrue(second.resources.isEmpty())
    }
}
