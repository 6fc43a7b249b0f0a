/*
 * Wraps a LinearDataSheetTabView in a ConstraintLayout and forwards each of its overrides to it,
 * so both tab layouts behave alike.
 */
package com.garrinia.marketplace.productsheet.productpage.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrinia.marketplace.productsheet.view.ReadMoreView

/** A datasheet tab that holds observations: the same title and text, in a constraint layout. */
class ConstraintDataSheetTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), DataSheetTabView {

    /**
     * Created and added during construction at full width and wrapped height, so the wrapper's
     * height follows the inner tab's text as it expands or collapses.
     */
    private val tab = LinearDataSheetTabView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun isExpanded() = tab.isExpanded()

    override fun setExpanded(isExpanded: Boolean) = tab.setExpanded(isExpanded)

    override fun getTitle() = tab.getTitle()

    override fun setTitle(title: String?) = tab.setTitle(title)

    override fun getContent() = tab.getContent()

    override fun setTabData(text: String?) = tab.setTabData(text)

    override fun setOnCollapseListener(listener: ReadMoreView.OnCollapseListener?) =
        tab.setOnCollapseListener(listener)
}
