/*
 * Lets a view expose the order pipe resume view it holds.
 */
package com.dornero.promotion.abstraction.view

import com.dornero.orderpipe.ui.common.view.OrderPipeResumeView

interface PromotionResumeViewContainer {
    val resumeView: OrderPipeResumeView
}
