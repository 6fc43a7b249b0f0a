/*
 * Describes one search suggestion entry that the results screen can show and follow through its
 * link.
 */
package com.dornero.features.catalogdiscovery.searchresults.abstraction

import com.dornero.features.catalogdiscovery.abstraction.Link
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionType

interface SuggestionItem {
    /**
     * Only id and subtitle may be null; every other property must be present.
     */
    val id:String?
    val title:String
    val subtitle:String?
    val link: Link
    val rawTitle: String
    val type: SuggestionType
}
