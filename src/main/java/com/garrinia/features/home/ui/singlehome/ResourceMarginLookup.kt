/*
 * Supplies item margins in pixels for the home module list, chosen by view type and adapter
 * position. Dimensions are read from resources once, when the object is built. The first position
 * takes the margin passed to the constructor. The last item gets no bottom margin, and the left
 * and right margins are always 0.
 */
package com.garrinia.features.home.ui.singlehome

import android.content.Context
import com.garrinia.core.utils.kotlinx.lang.dpToPixels
import com.garrinia.features.home.ui.R

class ResourceMarginLookup(
    context: Context,
    private val firstItemMargin: Int
) : ModuleMarginLookup {

    private val defaultPadding = context.resources.getDimensionPixelSize(R.dimen.module_item_default_padding)
    private val subCategoriesTopPadding = context.resources.getDimensionPixelSize(R.dimen.sub_categories_module_top_padding)
    private val subCategoriesBottomPadding = context.resources.getDimensionPixelSize(R.dimen.sub_categories_module_bottom_padding)
    /**
     * Unlike the others, this 16dp value is converted in code rather than read from a resource.
     */
    private val premiumMessagePadding = 16.dpToPixels()

    /**
     * Position 0 takes firstItemMargin whatever its type. After that, only SUB_CATEGORIES gets a
     * top margin.
     */
    override fun computeTopMargin(viewType: Int, position: Int, spanIndex: Int) =
        if (position == 0) {
            firstItemMargin
        } else {
            when (viewType) {
                HomeModuleType.SUB_CATEGORIES.layoutResId -> subCategoriesTopPadding
                else -> 0
            }
        }

    override fun computeRightMargin(viewType: Int, position: Int, spanIndex: Int) =
        0

    override fun computeLeftMargin(viewType: Int, position: Int) =
        0

    override fun computeBottomMargin(
        viewType: Int,
        position: Int,
        spanIndex: Int,
        isLast: Boolean,
        itemCount: Int
    ) =
        if (isLastItem(position, itemCount)) {
            0
        } else {
            when (viewType) {
                HomeModuleType.SUB_CATEGORIES.layoutResId -> subCategoriesBottomPadding
                // Product submodules sit flush with the next item.
                HomeModuleType.PRODUCT_SUBMODULE.layoutResId -> 0
                HomeModuleType.PREMIUM_MESSAGE.layoutResId -> premiumMessagePadding
                else -> defaultPadding
            }
        }
}
