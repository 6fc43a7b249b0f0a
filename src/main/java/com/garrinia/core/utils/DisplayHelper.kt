package com.garrinia.core.utils

import android.content.res.Resources
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet

/**
 * How secondary screens are presented: bottom sheets on phones, centred dialogs on tablets.
 */
object DisplayHelper {

    fun useBottomSheetDialog(resources: Resources): Boolean = !resources.isTablet()

    fun useStandardDialog(resources: Resources): Boolean = resources.isTablet()

    /**
     * A dialog is closed (cross icon); a full screen goes back (arrow).
     */
    fun useCloseNavigation(resources: Resources): Boolean = resources.isTablet()
}
