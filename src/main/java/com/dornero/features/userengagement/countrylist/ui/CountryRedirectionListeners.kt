package com.dornero.features.userengagement.countrylist.ui

import android.graphics.Typeface
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.dornero.router.features.userengagement.countrylist.CountryRedirectionDialogParameter
import com.garrinia.utils.StoreNavigator

/**
 * Closes the redirection dialog.
 */
class DismissClickListener(private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
    }
}

/**
 * Opens the redirection's app (its package) in the store, the store's site where no store app is installed, and
 * closes the dialog.
 */
class StoreClickListener(
    private val fragment: DialogFragment,
    private val parameter: CountryRedirectionDialogParameter.RedirectionToApp,
) : View.OnClickListener {
    override fun onClick(view: View) {
        StoreNavigator.openUrl(fragment.requireContext(), "https://play.google.com/store/apps/details?id=${parameter.packageName}")
        fragment.dismiss()
    }
}

/**
 * The dialog's button looks: the primary one is bold; a view is given the screen reader's focus once shown.
 */
object ViewUtils {
    fun setPrimaryStyle(button: Button) {
        button.setTypeface(button.typeface, Typeface.BOLD)
    }

    fun setAccessibilityFocus(view: View) {
        view.post { view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null) }
    }
}
