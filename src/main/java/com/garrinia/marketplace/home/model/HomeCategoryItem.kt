/*
 * Wraps a home category and a highlight flag as a list element of view type 1, whose item id is
 * the category id.
 */
package com.garrinia.marketplace.home.model

import com.garrinia.marketplace.home.WsHomeCategory

class HomeCategoryItem(val category: WsHomeCategory, val isHighlighted: Boolean) : HomeListElement {

    override fun getItemViewType(): Int {
        return 1
    }

    override fun getItemId(): Long {
        return category.id.toLong()
    }
}
