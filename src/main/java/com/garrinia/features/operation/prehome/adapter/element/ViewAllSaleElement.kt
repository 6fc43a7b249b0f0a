/*
 * "View all sale" pre-home row for one universe, identified by that universe's id.
 */
package com.garrinia.features.operation.prehome.adapter.element

import com.garrinia.ws.model.Universe

class ViewAllSaleElement(val universe: Universe) : PreHomeElement {

    override val itemId = universe.universeId.toLong()

    override val itemViewType = PreHomeElementType.VIEW_ALL_SALE
}
