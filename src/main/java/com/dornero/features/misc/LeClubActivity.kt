package com.dornero.features.misc

import Pn.LeClubRoutes
import android.os.Bundle
import com.garrinia.features.base.ToolbarBaseActivity
import dt.UrlNavigator

class LeClubActivity : ToolbarBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity only forwards to the club URL through UrlNavigator.
        UrlNavigator.open(this, LeClubRoutes.get().url)
        // Finishing right after opening the URL keeps this screen off the back stack.
        finish()
    }
}
