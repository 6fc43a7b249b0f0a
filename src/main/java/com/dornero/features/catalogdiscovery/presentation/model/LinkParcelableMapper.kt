/*
 * Copies a Link into a LinkParcelable, turning each of its queries into a QueryParcelable with the
 * same fields and keeping their order.
 */
package com.dornero.features.catalogdiscovery.presentation.model

import com.dornero.features.catalogdiscovery.abstraction.Link

object LinkParcelableMapper {
    fun toParcelable(link: Link): LinkParcelable = LinkParcelable(
        link.type,
        link.title,
        link.query.map { QueryParcelable(it.id, it.selectedValues, it.displayFacets, it.rootNode, it.isSuggestion) },
        link.link,
        link.id,
    )
}
