package popover

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotion.ui.PromotionPopoverHandler
import com.dornero.promotion.ui.PromotionPopoverState
import com.dornero.promotion.ui.PromotionViewState

/** The promotions that are near to apply, as the popover words them, and the checkout's promotion popover. */
class PromotionPopoverMapper {
    fun nearPromotions(promotions: List<Promotion>): List<Promotion> = promotions.filter { it.nearApplicability != null }

    /** The popover the checkout shows over its promotions line (CheckoutViewStateMapper); none when nothing is offered. */
    fun map(state: PromotionViewState): PromotionPopoverState? = when {
        state is PromotionViewState.Available && state.promotions.size == 1 -> PromotionPopoverState.SinglePromotionAvailable
        state is PromotionViewState.Available && state.promotions.size > 1 -> PromotionPopoverState.SeveralPromotionsAvailable
        state is PromotionViewState.Applied && state.promotions.size == 1 -> PromotionPopoverState.SinglePromotionApplied
        state is PromotionViewState.Applied && state.promotions.size > 1 -> PromotionPopoverState.SeveralPromotionsApplied(state.promotions.size)
        else -> null
    }
}

/** The app's popovers (tooltips): one at a time, remembered while the app runs. */
class PopoverManager {
    var shown: String? = null
}

/**
 * Tells the member of a promotion near to apply with a popover over the resume: the popover's text is kept in
 * the [manager] (the app draws no tooltip yet).
 */
class PromotionPopoverHandlerImpl(
    private val mapper: PromotionPopoverMapper,
    private val manager: PopoverManager,
) : PromotionPopoverHandler, DefaultLifecycleObserver {
    override suspend fun showPopover(
        promotions: List<Promotion>,
        view: View,
        context: Context,
        getDynamicPopoverReference: suspend (id: Int) -> String,
    ) {
        manager.shown = mapper.nearPromotions(promotions).firstOrNull()?.name
    }
}
