/*
 * Wraps a home subcategory as a list element of view type 3, whose item id is the subcategory id.
 */
package com.garrinia.marketplace.home.model

import com.garrinia.marketplace.home.WsHomeSubcategory

class HomeSubcategoryItem(val subcategory: WsHomeSubcategory) : HomeListElement {

    override fun getItemViewType(): Int {
        return 3
    }

    override fun getItemId(): Long {
        return subcategory.id.toLong()
    }
}
