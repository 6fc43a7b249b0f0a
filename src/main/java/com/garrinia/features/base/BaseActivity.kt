package com.garrinia.features.base

import com.garrinia.app.ApplicationComponentHolder
import androidx.annotation.LayoutRes
import com.dornero.vpcore.activity.CoreActivity

/**
 * Base of the app's screens: injection through [inject] (see [CoreActivity]) and a page view
 * tracked each time the screen comes to the front.
 */
abstract class BaseActivity : CoreActivity {

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * Screens without an injector of their own take the app's translation tool; the others set it
     * in their own inject.
     */
    override fun inject() {
        translationTool = ApplicationComponentHolder.component.translationTool
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /**
     * Screens that report a page view override this; the default tracks nothing.
     */
    open fun trackScreen() {
    }
}
