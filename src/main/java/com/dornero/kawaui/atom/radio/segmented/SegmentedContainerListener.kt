package com.dornero.kawaui.atom.radio.segmented

/**
 * Told of the segment picked in a [KawaUiSegmentedRadioContainer], by its id.
 */
interface SegmentedContainerListener {

    fun onSegmentSelected(frequencyId: Int)
}
