/*
 * Stacks a title TextView over a ReadMoreView and maps the DataSheetTabView calls onto them;
 * expansion and the collapse listener go to the ReadMoreView.
 */
package com.garrinia.marketplace.productsheet.productpage.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.garrinia.marketplace.productsheet.view.ReadMoreView

/** A datasheet tab laid out as its title above its text. */
open class LinearDataSheetTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), DataSheetTabView {

    private val titleLbl = TextView(context)
    private val contentLbl = ReadMoreView(context)

    init {
        // Vertical orientation, with the title added first, puts the title above the text.
        orientation = VERTICAL
        addView(titleLbl)
        addView(contentLbl)
    }

    /**
     * The expansion state lives in the ReadMoreView, which also toggles it on tap, so this
     * reflects taps as well as setExpanded calls.
     */
    override fun isExpanded() = contentLbl.isExpanded

    override fun setExpanded(isExpanded: Boolean) {
        contentLbl.isExpanded = isExpanded
    }

    override fun getTitle() = titleLbl.text.toString()

    override fun setTitle(title: String?) {
        titleLbl.text = title
    }

    override fun getContent() = contentLbl.text.toString()

    override fun setTabData(text: String?) {
        contentLbl.text = text
    }

    override fun setOnCollapseListener(listener: ReadMoreView.OnCollapseListener?) {
        contentLbl.setOnCollapseListener(listener)
    }
}
