/*
 * Body of the campaign call: optional visual and overlay text, titles, sharing subject, text and
 * link, and optional game contest details.
 */
package com.garrinia.features.userengagement.sponsorship.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.garrinia.features.userengagement.sponsorship.data.entity.GameContestInfoEntity

/**
 * Keep stops shrinking from renaming members, so unannotated fields such as title still match
 * their JSON keys by name.
 */
@Keep
internal class SponsorshipCampaignInfoResponse(
    @SerializedName("visualURL")
    val visualUrl: String?,
    val imageText: String?,
    val imageTextColor: Int?,
    val title: String,
    val subtitle: String,
    val sharingContentSubject: String,
    val sharingContentText: String,
    val shareLink: String,
    @SerializedName("gameContest")
    val gameContestInfo: GameContestInfoEntity?,
)
