/*
 * Maps a Gson-decoded link onto Link. Its query field arrives as a string that QueryDeserializer
 * decodes into a list.
 */
package com.dornero.features.catalogdiscovery.data.service

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dornero.features.catalogdiscovery.abstraction.Link
import com.dornero.features.catalogdiscovery.abstraction.LinkType

@Keep
data class LinkResponse(

    override val type: LinkType,

    override val title: String?,

    @JsonAdapter(QueryDeserializer::class)
    @SerializedName("query")
    private val nullableQuery: List<QueryResponse>?,

    override val link: String?,

    override val id: String?

) : Link {

    /**
     * A query that is absent or JSON null leaves the field null, and this getter turns that into
     * an empty list.
     */
    override val query: List<QueryResponse> get() = nullableQuery ?: emptyList()
}
