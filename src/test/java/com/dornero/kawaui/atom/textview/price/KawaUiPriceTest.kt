/*
 * Builds KawaUiPrice from attribute sets and checks the text size and color that the priceType
 * attribute selects.
 */
package com.dornero.kawaui.atom.textview.price

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.dornero.kawaui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KawaUiPriceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Converts sp to pixels with the test display metrics, matching textSize, which reports
     * pixels.
     */
    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics)

    @Test
    fun `the priceType attribute picks the price style`() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.priceType, "large").build()

        val price = KawaUiPrice(context, attrs)

        // The 0.01 tolerance absorbs float rounding in the sp-to-pixel conversion.
        assertEquals(sp(20f), price.textSize, 0.01f)
    }

    @Test
    fun `without priceType the price is small and gray`() {
        // An empty attribute set leaves priceType unset, and the price then falls back to 12sp in
        // gray.
        val price = KawaUiPrice(context, Robolectric.buildAttributeSet().build())

        assertEquals(sp(12f), price.textSize, 0.01f)
        assertEquals(ContextCompat.getColor(context, R.color.gray), price.currentTextColor)
    }
}
