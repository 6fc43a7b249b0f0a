/*
 * Checks that OperationAlertDataSource keeps brand subscriptions and answers lookups on them, both
 * synchronously and through an observable. Subscribing is waited on, which the test treats as
 * asynchronous, and unsubscribing one brand leaves the other in place.
 */
package com.garrinia.datasource

import com.garrinia.testing.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OperationAlertDataSourceTest {

    @Test
    fun `subscribed brands are kept as rows and found again until unsubscribed`() {
        OperationAlertDataSource.subscribeBrands(intArrayOf(301, 302))
        // The wait is on the last id, after which the first one is asserted too.
        waitFor { OperationAlertDataSource.isBrandSubscribed(302) }

        assertTrue(OperationAlertDataSource.isBrandSubscribed(301))
        // blockingGet waits for the observable's single answer on the test thread.
        assertTrue(OperationAlertDataSource.observeBrandSubscription(302).blockingGet())
        assertFalse(OperationAlertDataSource.isBrandSubscribed(303))

        OperationAlertDataSource.unsubscribeBrand(301)
        // Unsubscribing is waited on the same way, and brand 302 must stay subscribed.
        waitFor { !OperationAlertDataSource.isBrandSubscribed(301) }

        assertFalse(OperationAlertDataSource.isBrandSubscribed(301))
        assertTrue(OperationAlertDataSource.isBrandSubscribed(302))
    }
}
