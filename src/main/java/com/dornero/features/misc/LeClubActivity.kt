/*
 * A pass-through screen: on creation it opens the URL supplied by LeClubRoutes, then finishes at
 * once, so it shows no content of its own.
 */
package com.dornero.features.misc

import com.dornero.router.features.misc.LeClubRoutes
import android.os.Bundle
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.core.utils.UrlOpener as UrlNavigator

class LeClubActivity : ToolbarBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UrlNavigator.open(LeClubRoutes.get().url, this)
        finish()
    }
}
