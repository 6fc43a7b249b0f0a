package com.garrinia.features.home.ui.mainhome

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.garrinia.features.home.presentation.model.HomeTabData

/**
 * The tabs of the main home, one per home.
 */
class HomeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Shows [tabData] on the tab at [index]; an index with no tab is ignored.
     */
    fun bindTab(index: Int, tabData: HomeTabData) {
        val tab = getTabAt(index) ?: return
        tab.text = tabData.name
        tab.contentDescription = tabData.title
    }
}
