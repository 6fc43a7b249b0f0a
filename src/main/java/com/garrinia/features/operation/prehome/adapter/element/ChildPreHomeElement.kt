/*
 * Pre-home row for one child universe under a parent. Its adapter id is the child universe's own
 * id, not the parent's.
 */
package com.garrinia.features.operation.prehome.adapter.element

import com.garrinia.ws.model.MediaTemplate
import com.garrinia.ws.model.Universe

class ChildPreHomeElement(
    parentUniverse: Universe,
    val universe: Universe,
    mediaTemplates: Map<String, List<MediaTemplate>>,
    selected: Boolean = false
) : BaseUniverseElement(parentUniverse, mediaTemplates, selected) {
    override val itemViewType = PreHomeElementType.CHILD

    override val itemId = universe.universeId.toLong()
}
