/*
 * Checks that logging out drops the marketplace component through the initializer the manifest
 * registers. The manifest providers are created first, a member logs in, and a component made by
 * createComponent is stored directly in MarketplaceComponentProvider. Setting the login status to
 * logged out must then clear that field, which the test polls for.
 */
package com.garrinia.marketplace.injection

import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.testing.TestBackend
import com.garrinia.testing.createManifestProviders
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketPlaceAuthenticationChangeInitializerTest {

    @Test
    fun `a member's log out drops the marketplace component through the initializer the manifest registers`() {
        // The providers come first, so the manifest's initializer is in place before the login
        // status changes.
        createManifestProviders()
        TestBackend.start()
        logInMember()
        // built without the provider's own logout subscription: only the initializer can drop it
        MarketplaceComponentProvider.component = MarketplaceComponentProvider.createComponent()
        assertNotNull(MarketplaceComponentProvider.component)

        ApplicationComponentHolder.component.loginSession.setLoginStatus(LoginStatus.LoggedOut)

        // The clearing may not happen at once after the status change, hence the wait before the
        // check.
        waitFor { MarketplaceComponentProvider.component == null }
        assertNull(MarketplaceComponentProvider.component)
    }
}
