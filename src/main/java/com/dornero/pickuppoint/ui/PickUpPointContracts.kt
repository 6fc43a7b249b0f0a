package com.dornero.pickuppoint.ui

import com.dornero.pickuppoint.ui.di.PickUpPointComponent
import com.garrinia.ui.widget.SlidingUpPanelLayout

/** What the pick-up point fragments ask of their screen. */
interface PickUpPointActivityContract {
    fun showLoading()
    fun hideLoading()
    fun setPanelState(panelState: SlidingUpPanelLayout.PanelState)
    /** A search with nothing to show: the screen's own messages (its search view model's) say so. */
    fun showFeedback() = Unit
    fun showPickupPointUnavailableError()
}

/** The screen that holds the pick-up point graph its fragments inject from. */
interface PickupPointComponentOwner {
    fun getPickUpPointComponent(): PickUpPointComponent?
}

/** The list under the sliding panel: sized as the panel moves. */
interface SlidingUpPanelChild {
    fun expandToFullHeight()
    fun resizeToBottom(bottomOnScreen: Int)
    fun updatePeekHeight(height: Int) = expandToFullHeight()
    fun collapse() = Unit
}
