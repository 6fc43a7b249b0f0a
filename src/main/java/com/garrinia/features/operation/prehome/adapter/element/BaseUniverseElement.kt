/*
 * Base for pre-home rows tied to a parent universe. It holds that universe's media templates and a
 * mutable selected flag seeded from the constructor.
 */
package com.garrinia.features.operation.prehome.adapter.element

import com.garrinia.ws.model.MediaTemplate
import com.garrinia.ws.model.Universe

abstract class BaseUniverseElement(
    val parentUniverse: Universe,
    val mediaTemplates: Map<String, List<MediaTemplate>>,
    selected: Boolean
) : PreHomeElement {

    var selected = false

    init {
        this.selected = selected
    }
}
