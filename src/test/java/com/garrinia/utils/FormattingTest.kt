/*
 * Checks under Robolectric that PriceFormatter writes amounts with a euro sign and comma decimals
 * while the default locale is US, and that DateFormatter rewrites a timestamp with a given pattern
 * or gives null for text it cannot read.
 */
package com.garrinia.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garrinia.core.utils.DateFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FormattingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun `prices are written in the shop's currency, not the device's, whole amounts without their zero decimals`() {
        // The US default makes the expected euro and comma output show that the device's locale
        // does not decide the format.
        assertEquals(Locale.US, Locale.getDefault())
        // The space before € may come as a no-break or narrow no-break space, so both are turned
        // into a plain space before comparing.
        assertEquals("12 €", PriceFormatter.formatPrice(12.0, context).replace('\u00a0', ' ').replace('\u202f', ' '))
        assertEquals("12,50 €", PriceFormatter.formatPrice(12.5, context).replace('\u00a0', ' ').replace('\u202f', ' '))
        // Unlike formatPrice, which drops ",00" for 12.0, this keeps the zero decimals.
        assertEquals("12,00 €", PriceFormatter.formatPriceWithZeros(12.0, context).replace('\u00a0', ' ').replace('\u202f', ' '))
    }

    @Test
    fun `a service date is rewritten with the display pattern, and an unreadable one gives nothing`() {
        assertEquals("17/12/2026", DateFormatter.formatDate("2026-12-17T10:30:00", "dd/MM/yyyy"))
        assertNull(DateFormatter.formatDate("next tuesday", "dd/MM/yyyy"))
    }
}
