/*
 * Forwards RadioGroup's checked-change callback to a SegmentedContainerListener, which can be set
 * or cleared at any time.
 */
package com.dornero.kawaui.atom.radio.segmented

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * A horizontal row of radio segments; the one picked is reported to the
 * [SegmentedContainerListener].
 */
class KawaUiSegmentedRadioContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    private var segmentedContainerListener: SegmentedContainerListener? = null

    init {
        orientation = HORIZONTAL
        setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != NO_ID) {
                segmentedContainerListener?.onSegmentSelected(checkedId)
            }
        }
    }

    fun setSegmentedContainerListener(listener: SegmentedContainerListener?) {
        segmentedContainerListener = listener
    }
}
