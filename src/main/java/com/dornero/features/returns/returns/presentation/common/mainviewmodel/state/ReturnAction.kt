/*
 * Lists, as a sealed hierarchy, each input the return screen sends its view model, so a when over
 * an action can be exhaustive. Objects carry no data. Data classes carry the product, address,
 * delivery mode, pick-up point or state the action is about.
 */
package com.dornero.features.returns.returns.presentation.common.mainviewmodel.state

import com.dornero.features.returns.returns.presentation.common.model.DeliveryModePresentation
import com.dornero.features.returns.returns.presentation.common.model.ReturnProductDetail
import com.dornero.features.returns.returns.presentation.common.model.ReturnProductItem
import com.dornero.features.returns.returns.presentation.common.model.SelectedAddress

/**
 * What the return screen asks of its view model.
 */
sealed class ReturnAction {
    object Load : ReturnAction()
    object Back : ReturnAction()
    data class Dismiss(val state: ReturnState) : ReturnAction()
    /**
     * Keyed by product id, with the detail chosen for that product.
     */
    data class ShowDetail(val id: Long, val detail: ReturnProductDetail) : ReturnAction()
    object Clear : ReturnAction()
    object Pickup : ReturnAction()
    object Continue : ReturnAction()
    object Cancel : ReturnAction()
    object Confirm : ReturnAction()
    object Submit : ReturnAction()
    object Next : ReturnAction()
    data class Open(val value: String) : ReturnAction()
    object Finish : ReturnAction()
    object Retry : ReturnAction()
    object Refresh : ReturnAction()
    object Empty : ReturnAction()
    data class Reset(val content: ReturnState) : ReturnAction()
    /**
     * Carries the presentation mode, whose type is the id sent in the demand.
     */
    data class SelectDeliveryMode(val mode: DeliveryModePresentation) : ReturnAction()
    object ValidatePickupPoint : ReturnAction()
    /**
     * Carries the pick-up point as the list shows it, not the domain model.
     */
    data class CheckPickupPoint(val pickupPoint: ReturnProductItem.Pickup) : ReturnAction()
    data class Select(val address: SelectedAddress) : ReturnAction()
    object Other : ReturnAction()
    data class Remove(val item: Long) : ReturnAction()
}
