package com.dornero.promotion.ui

import android.content.Context
import android.view.View
import com.dornero.promotion.abstraction.dto.Promotion

/**
 * Handler interface for the promotion popovers
 */
interface PromotionPopoverHandler {
    /**
     * Handles the promotion popovers to be shown for the given promotions
     * @param promotions The list of [Promotion] to check
     * @param view The view attached to the popover
     * @param context The current context
     * @param getDynamicPopoverReference Function which returns the string for a given id
     */
    suspend fun showPopover(
        promotions: List<Promotion>,
        view: View,
        context: Context,
        getDynamicPopoverReference: suspend (id: Int) -> String,
    )
}
