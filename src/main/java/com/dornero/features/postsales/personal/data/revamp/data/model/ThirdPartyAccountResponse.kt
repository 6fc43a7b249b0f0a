/*
 * Gson model of one third-party account entry, exposed as ThirdPartyAccount.
 */
package com.dornero.features.postsales.personal.data.revamp.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dornero.features.postsales.personal.data.revamp.abstraction.ThirdPartyAccount
import com.dornero.features.postsales.personal.data.revamp.data.deserializer.ThirdPartyAccountNameDeserializer

/**
 * ThirdPartyAccountNameDeserializer converts the JSON "name" value into a ThirdPartyAccount.Social
 * stored in social, while id and isEditable are read directly.
 */
@Keep
internal data class ThirdPartyAccountResponse(
    override val id: Int,
    @JsonAdapter(ThirdPartyAccountNameDeserializer::class)
    @SerializedName("name")
    override val social: ThirdPartyAccount.Social,
    override val isEditable: Boolean,
) : ThirdPartyAccount
