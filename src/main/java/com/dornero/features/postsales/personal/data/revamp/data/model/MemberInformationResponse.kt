/*
 * Gson model of a member's profile, read through MemberInformation; every field except email is
 * declared nullable.
 */
package com.dornero.features.postsales.personal.data.revamp.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.features.postsales.personal.data.revamp.abstraction.Gender
import com.dornero.features.postsales.personal.data.revamp.abstraction.MemberInformation
import com.dornero.features.postsales.personal.data.revamp.data.deserializer.GenderDeserializer
import com.dornero.postsales.core.deserializer.OffsetDateTimeDeserializer
import java.time.OffsetDateTime

/**
 * The field-level JsonAdapter annotations make Gson read gender through GenderDeserializer and
 * both dates through OffsetDateTimeDeserializer rather than by reflection; job nests a
 * JobTitleResponse.
 */
@Keep
internal data class MemberInformationResponse(
    override val firstName: String?,
    override val lastName: String?,
    @JsonAdapter(GenderDeserializer::class)
    override val gender: Gender?,
    @JsonAdapter(OffsetDateTimeDeserializer::class)
    override val birthDate: OffsetDateTime?,
    override val phone: String?,
    override val job: JobTitleResponse?,
    @JsonAdapter(OffsetDateTimeDeserializer::class)
    override val memberSince: OffsetDateTime?,
    override val email: String,
) : MemberInformation
