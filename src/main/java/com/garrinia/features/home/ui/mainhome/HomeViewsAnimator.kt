package com.garrinia.features.home.ui.mainhome

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.garrinia.features.home.ui.R
import com.garrinia.viewmodel.managers.CartMenuItemAnimator

/**
 * Moves the home header between its two looks: at the top of a home the header is flat and its
 * icons take the light tint; once the home is scrolled the header lifts (its shadow shows) and
 * the icons take the dark tint. The animate* calls fade, the show* calls jump.
 */
class HomeViewsAnimator(
    activity: Activity,
    private val cartMenuItemAnimator: CartMenuItemAnimator,
    private val toolbar: Toolbar,
    private val homeTabs: TabLayout,
    private val shadowView: View,
    private val appBar: AppBarLayout
) {
    private val notScrolledTint = ContextCompat.getColor(activity, R.color.home_header_icon)
    private val scrolledTint = ContextCompat.getColor(activity, R.color.home_header_icon_scrolled)
    private val scrolledElevation = activity.resources.getDimension(R.dimen.home_header_elevation)

    fun animateToScrolled() {
        cartMenuItemAnimator.animateTint(toolbar, scrolledTint, DURATION_MS)
        shadowView.animate().alpha(1f).setDuration(DURATION_MS).start()
        appBar.animate().translationZ(scrolledElevation).setDuration(DURATION_MS).start()
        homeTabs.isSelected = true
    }

    fun animateToNotScrolled() {
        cartMenuItemAnimator.animateTint(toolbar, notScrolledTint, DURATION_MS)
        shadowView.animate().alpha(0f).setDuration(DURATION_MS).start()
        appBar.animate().translationZ(0f).setDuration(DURATION_MS).start()
        homeTabs.isSelected = false
    }

    fun showScrolled() {
        cartMenuItemAnimator.applyTint(toolbar, scrolledTint)
        shadowView.alpha = 1f
        appBar.translationZ = scrolledElevation
        homeTabs.isSelected = true
    }

    fun showNotScrolled() {
        cartMenuItemAnimator.applyTint(toolbar, notScrolledTint)
        shadowView.alpha = 0f
        appBar.translationZ = 0f
        homeTabs.isSelected = false
    }

    private companion object {
        const val DURATION_MS = 200L
    }
}
