package com.dornero.features.misc

import android.os.Bundle
import com.garrinia.R
import com.garrinia.features.base.ToolbarBaseActivity

/**
 * The "about the app" page of the member profile: the shop's about text under the toolbar.
 */
class AboutAppActivity : ToolbarBaseActivity(R.layout.activity_about_app) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        showHomeAsUp()
        setToolbarTitle(R.string.mobile_global_legal_about_title)
    }
}
