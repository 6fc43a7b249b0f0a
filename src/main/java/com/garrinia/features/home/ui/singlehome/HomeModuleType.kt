/*
 * Pairs each kind of home-page module with the layout resource that renders it. Margin code
 * elsewhere compares adapter view types against these layout ids, so a layout id also works as
 * that module's view type. The companion check marks a few of these layouts as spanning the full
 * width.
 */
package com.garrinia.features.home.ui.singlehome

import androidx.annotation.LayoutRes
import com.garrinia.features.home.ui.R

enum class HomeModuleType(@LayoutRes val layoutResId: Int) {
    BANNER_HEADER(R.layout.item_home_banner_module_header),
    SALE_AND_CAMPAIGN_BANNER(R.layout.view_banner_item),
    COUNTDOWN_BANNER(R.layout.item_countdown_banner),
    SPLIT_BANNER(R.layout.item_split_banner),
    ONE_DAY(R.layout.layout_one_day_list),
    TOP_PRODUCTS(R.layout.item_specialevent_top),
    SUB_CATEGORIES(R.layout.item_subcategory_capsules),
    CAROUSEL_CATEGORIES(R.layout.item_categories_carousel),
    TAG_CATEGORIES(R.layout.item_categories_tag),
    DEFAULT_PAGINATED_MODULE_FOOTER(R.layout.item_default_paginated_module_footer),
    LAST_PAGE_PAGINATED_MODULE_FOOTER(R.layout.item_last_page_paginated_module_footer),
    SALES_HIGHLIGHT(R.layout.item_highlight_module),
    HIGHLIGHT_SUBMODULE(R.layout.item_highlight_submodule),
    SALES_SUBMODULE_HEADER(R.layout.item_sales_submodule_header),
    SUBMODULE_REDIRECT(R.layout.item_submodule_redirect),
    PRODUCT_SUBMODULE(R.layout.item_product_submodule),
    UNIVERSE_SUBMODULE(R.layout.item_universe_submodule),
    UNIVERSE_MODULE(R.layout.item_universe_module),
    PREMIUM_MESSAGE(R.layout.item_premium_message),
    TRAVEL_SEARCH_BUTTON(R.layout.item_travel_search_button);

    companion object {
        /**
         * Returns true only for the BANNER_HEADER, ONE_DAY, TOP_PRODUCTS and SALES_HIGHLIGHT
         * layouts. Any other id is false, including one that belongs to no entry here.
         */
        fun isFullWidthType(@LayoutRes resId: Int): Boolean {
            return resId == BANNER_HEADER.layoutResId || resId == ONE_DAY.layoutResId ||
                resId == TOP_PRODUCTS.layoutResId || resId == SALES_HIGHLIGHT.layoutResId
        }
    }
}
