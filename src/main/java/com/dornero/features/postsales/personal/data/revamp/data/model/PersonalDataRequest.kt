/*
 * Outgoing Gson body of personal data, built from plain values rather than the response types.
 */
package com.dornero.features.postsales.personal.data.revamp.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.features.postsales.personal.data.revamp.data.serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime

/**
 * birthDate is written through OffsetDateTimeSerializer, gender is a String and job is an Int
 * rather than a nested object.
 */
@Keep
internal data class PersonalDataRequest(
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    @JsonAdapter(OffsetDateTimeSerializer::class)
    val birthDate: OffsetDateTime?,
    val phone: String?,
    val job: Int?,
)
