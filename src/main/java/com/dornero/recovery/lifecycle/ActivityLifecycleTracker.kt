package com.dornero.recovery.lifecycle

import android.app.Activity
import com.garrinia.core.utils.lifecycle.ActivityLifecycleCallbacks

/**
 * Hands each screen that comes to the front to the cart recovery [handler], which shows the recovery
 * sheet over it when the member's cart expired.
 */
class ActivityLifecycleTracker(private val handler: CartRecoveryBottomSheetHandler) : ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        handler.onActivityResumed(activity)
    }
}
