/*
 * Body of the usersponsor call; the JSON userSponsors array fills godchildren, which is nullable,
 * so callers must handle it being absent.
 */
package com.garrinia.features.userengagement.sponsorship.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.garrinia.features.userengagement.sponsorship.data.entity.GodchildEntity

@Keep
internal class GodchildrenInfoResponse(
    @SerializedName("userSponsors")
    val godchildren: List<GodchildEntity>?,
)
