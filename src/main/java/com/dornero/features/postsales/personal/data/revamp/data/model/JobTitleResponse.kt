/*
 * Gson model of one job title, read through the JobTitle interface.
 */
package com.dornero.features.postsales.personal.data.revamp.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.features.postsales.personal.data.revamp.abstraction.JobTitle

/**
 * The JSON key "title" is read into translationKey.
 */
@Keep
internal data class JobTitleResponse(
    override val id: Int,
    @SerializedName("title")
    override val translationKey: String,
) : JobTitle
