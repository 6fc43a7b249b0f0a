/*
 * "View all" row for a parent universe's children, sharing the base's media templates and selected
 * flag.
 */
package com.garrinia.features.operation.prehome.adapter.element

import com.garrinia.ws.model.MediaTemplate
import com.garrinia.ws.model.Universe

class ViewAllUniverseElement(
    parentUniverse: Universe,
    mediaTemplates: Map<String, List<MediaTemplate>>,
    selected: Boolean = false
) : BaseUniverseElement(parentUniverse, mediaTemplates, selected) {

    /**
     * Negating the id keeps it apart from the parent row's positive id; for example, universe 42
     * yields -42.
     */
    override val itemId = -parentUniverse.universeId.toLong()

    override val itemViewType = PreHomeElementType.VIEW_ALL_UNIVERSE

}
