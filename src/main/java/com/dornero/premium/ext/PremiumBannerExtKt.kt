/*
 * Swaps the banner fragment shown inside a container view. A non-null new fragment replaces
 * whatever occupies the container, and the container is shown. A null one removes the current
 * fragment, if there is one, and hides the container.
 */
package com.dornero.premium.ext

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dornero.premium.ui.banner.PremiumBanner
import com.dornero.premium.ui.banner.PremiumBannerFragment
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show

fun Fragment.replaceBannerFragment(
    frameLayout: FrameLayout,
    newBannerFragment: PremiumBannerFragment<out PremiumBanner>?,
    currentBannerFragment: Fragment?
): PremiumBannerFragment<out PremiumBanner>? {

    // The replace targets the container's id, so the FrameLayout must have an id for the
    // transaction to attach the fragment.
    if (newBannerFragment != null) {
        childFragmentManager.beginTransaction()
            .replace(frameLayout.id, newBannerFragment)
            .commit()
        frameLayout.show()
    } else {
        currentBannerFragment?.let { bannerFragment ->
            childFragmentManager.beginTransaction()
                .remove(bannerFragment)
                .commit()
        }
        frameLayout.hide()
    }
    // Returns the new fragment, or null, so the result can be passed back as currentBannerFragment
    // on the next call.
    return newBannerFragment

}
