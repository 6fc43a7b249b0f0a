/*
 * Supplies the pixel offsets that the home list decoration gives each module. Each offset is
 * chosen from the module's view type (its layout resource id) and its adapter position and span
 * index in a grid of spanCount columns. Each compute method is a when whose first matching branch
 * wins, so the order of checks settles overlaps. For example, CAROUSEL_CATEGORIES is both an edge
 * module and a category module, and a header can also sit in the first row. Every dimension is
 * read once, at construction.
 */
package com.garrinia.features.home.ui.singlehome

import android.content.Context
import android.content.res.Resources
import com.garrinia.core.utils.kotlinx.lang.dpToPx
import com.garrinia.features.home.ui.R
import com.garrinia.utils.DeviceMetrics

internal class DefaultModuleMarginLookup(
    private val spanCount: Int,
    private val context: Context,
    private val firstRowTopMargin: Int,
) : ModuleMarginLookup {
    private val premiumMessageMargin = dpToPx(16)
    private val highlightMargin = dpToPx(16)
    private val modulePadding =
        context.resources.getDimensionPixelSize(R.dimen.module_item_default_padding)
    private val categoryTopMargin =
        context.resources.getDimensionPixelSize(R.dimen.category_module_top_margin)
    private val screenSideMargin = DeviceMetrics.getScreenSideMargin(context)
    private val xlargeMargin = context.resources.getDimensionPixelSize(R.dimen.margin_xlarge)
    private val subCategoriesTopPadding = context.resources.getDimensionPixelSize(R.dimen.sub_categories_module_top_padding)
    private val subCategoriesBottomPadding = context.resources.getDimensionPixelSize(R.dimen.sub_categories_module_bottom_padding)
    private val lastRowBottomPadding = context.resources.getDimensionPixelSize(R.dimen.last_home_row_bottom_padding)
    private val headerTopPadding = context.resources.getDimensionPixelSize(R.dimen.module_header_top_padding)

    /**
     * The first-row check comes first, so a header at the very top gets firstRowTopMargin rather
     * than headerTopPadding.
     */
    override fun computeTopMargin(viewType: Int, position: Int, spanIndex: Int): Int = when {
        isFirstRow(position, spanIndex) -> firstRowTopMargin
        HomeModuleType.isHeaderType(viewType) -> headerTopPadding
        // When the module above keeps the default bottom offset of modulePadding, the visible gap
        // adds up to categoryTopMargin. For example, with 32 and 8 this item's top offset is 24.
        isCategoryModule(viewType) -> categoryTopMargin - modulePadding
        viewType == HomeModuleType.SUB_CATEGORIES.layoutResId -> subCategoriesTopPadding
        viewType == HomeModuleType.HIGHLIGHT_SUBMODULE.layoutResId -> highlightMargin
        viewType == HomeModuleType.SUBMODULE_REDIRECT.layoutResId -> 0
        else -> modulePadding
    }

    /**
     * Edge modules run full width with no side offset. Banner types take the screen side margin
     * only when they end in the last column, that is when spanIndex + spanSize == spanCount.
     */
    override fun computeRightMargin(viewType: Int, spanIndex: Int, spanSize: Int): Int {
        return when {
            isEdgeModule(viewType) -> 0
            isBannerType(viewType) && isLastInRow(spanIndex, spanSize) -> screenSideMargin
            viewType == HomeModuleType.TRAVEL_SEARCH_BUTTON.layoutResId -> getTravelSearchButtonMargin()
            else -> modulePadding
        }
    }

    override fun computeLeftMargin(viewType: Int, spanIndex: Int): Int {
        return when {
            isEdgeModule(viewType) -> 0
            // For banner types, isFullSpan on the span index decides whether the left edge takes
            // the screen side margin.
            isBannerType(viewType) && isFullSpan(spanIndex) -> screenSideMargin
            viewType == HomeModuleType.TRAVEL_SEARCH_BUTTON.layoutResId -> getTravelSearchButtonMargin()
            else -> modulePadding
        }
    }

    /**
     * The last-row check comes before every view-type check, so even a SALES_HIGHLIGHT or
     * BANNER_HEADER item at the end gets lastRowBottomPadding.
     */
    override fun computeBottomMargin(viewType: Int, position: Int, spanIndex: Int, lastOnly: Boolean, itemCount: Int): Int {
        return when {
            isLastRow(position, spanIndex, lastOnly, itemCount) -> lastRowBottomPadding
            viewType == HomeModuleType.SALES_HIGHLIGHT.layoutResId -> 0
            viewType == HomeModuleType.BANNER_HEADER.layoutResId -> 0
            viewType == HomeModuleType.SUB_CATEGORIES.layoutResId -> subCategoriesBottomPadding
            viewType == HomeModuleType.PREMIUM_MESSAGE.layoutResId -> premiumMessageMargin
            // This can go negative and pull the next item upward. With categoryTopMargin 32,
            // modulePadding 8 and xlargeMargin 16, it gives 32 - 8 - 32 = -8.
            isCategoryModule(viewType) -> categoryTopMargin - modulePadding - 2 * xlargeMargin
            else -> modulePadding
        }
    }

    private fun isCategoryModule(viewType: Int) =
        viewType == HomeModuleType.CAROUSEL_CATEGORIES.layoutResId ||
                viewType == HomeModuleType.TAG_CATEGORIES.layoutResId

    /**
     * Position 0 is always in the first row. Any other position below spanCount counts only if its
     * span index is above 0, meaning it shares a row with item 0. With spanCount 2, position 1 at
     * span index 1 is in the first row, but at span index 0 it starts a new row below a full-width
     * item.
     */
    private fun isFirstRow(position: Int, spanIndex: Int) =
        when {
            position == 0 -> true
            position < spanCount -> spanIndex > 0
            else -> false
        }

    /**
     * With lastOnly set, only the final item qualifies. Otherwise any of the last spanCount - 1
     * positions counts: with itemCount 10 and spanCount 3, positions 8 and 9 qualify. With
     * spanCount 1 the middle check never holds, so only position itemCount - 1 does.
     */
    private fun isLastRow(position: Int, spanIndex: Int, lastOnly: Boolean, itemCount: Int) =
        when {
            lastOnly && position < itemCount - 1 -> false
            itemCount - position < spanCount -> true
            position == itemCount - 1 -> true
            else -> false
        }

    private fun isLastInRow(spanIndex: Int, spanSize: Int) =
        spanIndex + spanSize == spanCount

    private fun isBannerType(viewType: Int) =
        viewType == HomeModuleType.ONE_DAY.layoutResId ||
                viewType == HomeModuleType.SALE_AND_CAMPAIGN_BANNER.layoutResId ||
                viewType == HomeModuleType.COUNTDOWN_BANNER.layoutResId ||
                viewType == HomeModuleType.SPLIT_BANNER.layoutResId ||
                viewType == HomeModuleType.DEFAULT_PAGINATED_MODULE_FOOTER.layoutResId ||
                viewType == HomeModuleType.TAG_CATEGORIES.layoutResId

    private fun isEdgeModule(viewType: Int) =
        viewType == HomeModuleType.CAROUSEL_CATEGORIES.layoutResId ||
                viewType == HomeModuleType.SALES_HIGHLIGHT.layoutResId ||
                viewType == HomeModuleType.BANNER_HEADER.layoutResId ||
                viewType == HomeModuleType.SUB_CATEGORIES.layoutResId ||
                viewType == HomeModuleType.HIGHLIGHT_SUBMODULE.layoutResId ||
                viewType == HomeModuleType.PRODUCT_SUBMODULE.layoutResId ||
                viewType == HomeModuleType.UNIVERSE_MODULE.layoutResId ||
                viewType == HomeModuleType.UNIVERSE_SUBMODULE.layoutResId ||
                viewType == HomeModuleType.SALES_SUBMODULE_HEADER.layoutResId ||
                viewType == HomeModuleType.SUBMODULE_REDIRECT.layoutResId ||
                viewType == HomeModuleType.PREMIUM_MESSAGE.layoutResId

    /**
     * Centres a button of fixed width by splitting the rest of the system display width evenly. A
     * 1200 px display and a 600 px button give 300 px on each side.
     */
    private fun getTravelSearchButtonMargin(): Int {
        return (Resources.getSystem().displayMetrics.widthPixels -
                context.resources.getDimensionPixelSize(R.dimen.item_travel_search_button_tablet_width)) / 2
    }
}
