/*
 * Maps a Gson-decoded catalog item onto Item. Children are ItemResponse values, so the tree nests.
 * A missing title or picto is read through a getter that falls back to String.empty(), so callers
 * always get a non-null value.
 */
package com.dornero.features.catalogdiscovery.data.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.features.catalogdiscovery.abstraction.Item
import com.dornero.features.catalogdiscovery.abstraction.empty

@Keep
data class ItemResponse(
    @SerializedName("title")
    private val nullableTitle: String?,

    @SerializedName("picto")
    private val nullablePicto: String?,

    override val id: String?,

    override val link: LinkResponse?,

    override val children: List<ItemResponse>? = null

) : Item {

    override val picto: String get() = nullablePicto ?: String.empty()

    override val title: String get() = nullableTitle ?: String.empty()
}
