/*
 * Checks that the delivery pop-in, started from the intent newIntent builds around a
 * ProductDeliveryData, shows the product's estimated delivery window and its title.
 */
package com.garrinia.features.product.delivery

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garrinia.R
import com.garrinia.features.product.base.model.ProductDeliveryData
import com.garrinia.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.GregorianCalendar

/** The delivery pop-in, started as its intent builder (the product's delivery row) starts it. */
@RunWith(RobolectricTestRunner::class)
class DeliveryPopinActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun `the delivery pop-in shows the product's delivery window`() {
        // GregorianCalendar months count from 0, so month 0 is January; days 12 and 15 of it
        // appear on screen in day/month form as 12/01 and 15/01.
        val delivery = ProductDeliveryData(
            isShipToStoreAllowed = false, shippingFee = 4.9f, isByBuyerRequesterFelivery = false,
            hasRecyclableEcoParticipation = false, shippingFeeServiceLabel = null, isPreOrderRequestAllowed = false,
            packageId = "p1", shippingServiceId = "s1",
            beginDate = GregorianCalendar(2027, 0, 12).time, endDate = GregorianCalendar(2027, 0, 15).time
        )
        val intent = DeliveryPopinActivity.newIntent(ApplicationProvider.getApplicationContext(), delivery)
        // setup drives the activity through create, start and resume, so its views are filled when
        // the assertions read them.
        val popin = Robolectric.buildActivity(DeliveryPopinActivity::class.java, intent).setup().get()
        assertEquals("Estimated delivery between 12/01 and 15/01", popin.requireViewById<TextView>(R.id.popin_delivery_from_to).text.toString())
        assertEquals("How does delivery work?", popin.requireViewById<TextView>(R.id.delivery_title).text.toString())
    }
}
