/*
 * Supplies three fixed pages of centred white step text to a ViewPager. It builds a new
 * KawaUiTextView for each page and uses that view itself as the page key.
 */
package com.dornero.features.userengagement.welcome.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.kawaui.atom.textview.KawaUiTextViewType
import com.garrinia.R

/**
 * Pager adapter showing the welcome process step texts.
 *
 * @param context The context
 */
internal class WelcomeTextPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Must match the branches of getProcessStepTextRes, which cover positions 0, 1 and 2.
     */
    override fun getCount(): Int {
        return 3
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view it adds, so an identity comparison is enough to match a
        // page to its view.
        return view === obj
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val processStepTextView = KawaUiTextView(context)
        processStepTextView.gravity = Gravity.CENTER
        val sidesPadding = processStepTextView.context.resources.getDimensionPixelOffset(R.dimen.spacing_default)
        processStepTextView.setPadding(sidesPadding, 0, sidesPadding, 0)
        processStepTextView.setViewType(KawaUiTextViewType.SECTION_SUB_TITLE)
        processStepTextView.setTextColor(ContextCompat.getColor(processStepTextView.context, R.color.white))
        processStepTextView.setTranslatableRes(getProcessStepTextRes(position))
        // The view has to be added to the container here, and destroyItem later removes this same
        // instance when the pager drops the page.
        collection.addView(processStepTextView)
        return processStepTextView
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    @StringRes
    private fun getProcessStepTextRes(position: Int): Int {
        // Position 2, and any position past the count, falls through to the third text.
        return when (position) {
            0 -> R.string.mobile_prelogin_authentication_text_welcome_process_part1
            1 -> R.string.mobile_prelogin_authentication_text_welcome_process_part2
            else -> R.string.mobile_prelogin_authentication_text_welcome_process_part3
        }
    }
}
