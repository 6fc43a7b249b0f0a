/*
 * Handles a flash-sale navigation from inside the screen itself. Only Back and Destination lead to
 * an action, and every other request is just logged.
 */
package com.dornero.flashsales.core

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import timber.log.Timber

/** Carries out a flash-sale screen's [FlashSaleNavigation] from the screen itself. */
object NavigationHelper {

    fun navigate(fragment: Fragment, navigation: FlashSaleNavigation) {
        when (navigation) {
            // A dialog or sheet dismisses itself. dismiss() returns a non-null Unit, so the elvis
            // branch runs only when the cast fails, and a plain fragment then goes back through
            // the activity's back dispatcher.
            FlashSaleNavigation.Destination, FlashSaleNavigation.Back ->
                (fragment as? DialogFragment)?.dismiss() ?: fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> Timber.d("Flash-sale navigation %s", navigation)
        }
    }
}
