package com.dornero.features.returns.returns.presentation.common.mainviewmodel.state

import com.dornero.features.returns.returns.presentation.common.model.ReturnProductDetail

/**
 * One-off things the return screen does: go on to the next step, close, show an error or a
 * product's detail.
 */
sealed class ReturnEffect {
    /** The order can be returned online: go on to the return. */
    object Navigate : ReturnEffect()

    /** The return cannot be declared online: leave the flow. */
    object Cancel : ReturnEffect()

    /** Nothing of the order can be returned. */
    object ShowError : ReturnEffect()

    object Back : ReturnEffect()

    data class ShowDetail(val id: Long, val detail: ReturnProductDetail) : ReturnEffect()

    object Clear : ReturnEffect()

    object Continue : ReturnEffect()

    object Confirm : ReturnEffect()

    object Submit : ReturnEffect()

    object Next : ReturnEffect()

    data class Open(val value: String) : ReturnEffect()

    object Finish : ReturnEffect()
}
