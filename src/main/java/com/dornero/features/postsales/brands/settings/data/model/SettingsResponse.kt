/*
 * A Settings response in which memberId is read as is, while the named Gson deserializers turn
 * channel and schedule into ChannelType and ScheduleType. @Keep keeps the field names, which Gson
 * matches by reflection.
 */
package com.dornero.features.postsales.brands.settings.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.dornero.features.postsales.brands.heart.data.deserializer.ChannelTypeDeserializer
import com.dornero.features.postsales.brands.heart.data.deserializer.ScheduleTypeDeserializer
import com.dornero.features.postsales.brands.settings.domain.dto.Settings

import com.dornero.features.postsales.brands.heart.abstraction.ChannelType
import com.dornero.features.postsales.brands.heart.abstraction.ScheduleType

@Keep
data class SettingsResponse(
    val memberId: Int,

    @JsonAdapter(ChannelTypeDeserializer::class)
    override val channel: ChannelType,

    @JsonAdapter(ScheduleTypeDeserializer::class)
    override val schedule: ScheduleType,
) : Settings
