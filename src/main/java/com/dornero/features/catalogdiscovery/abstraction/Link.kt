/*
 * Read-only contract for a link: optional id, title and target, plus a type and query list.
 */
package com.dornero.features.catalogdiscovery.abstraction

import com.dornero.features.catalogdiscovery.abstraction.LinkType

interface Link {
    val id: String?
    val title: String?
    val link: String?
    val type: LinkType
    val query: List<Query>
}
