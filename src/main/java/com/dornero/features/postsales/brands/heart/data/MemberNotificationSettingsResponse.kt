package com.dornero.features.postsales.brands.heart.data

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.features.postsales.brands.heart.abstraction.MemberNotificationSettings
import com.dornero.features.postsales.brands.heart.data.deserializer.ChannelTypeDeserializer
import com.dornero.features.postsales.brands.heart.data.deserializer.ScheduleTypeDeserializer
import com.dornero.features.postsales.brands.heart.abstraction.ChannelType
import com.dornero.features.postsales.brands.heart.abstraction.ScheduleType

/**
 * Data class for the member configuration for notifications.
 *
 * @property channel The channel to use to send the notification
 * @property schedule The frequency of the notification
 */
@Keep
internal data class MemberNotificationSettingsResponse(
    @field:JsonAdapter(ChannelTypeDeserializer::class) override val channel: ChannelType,
    @field:JsonAdapter(ScheduleTypeDeserializer::class) override val schedule: ScheduleType,
) : MemberNotificationSettings
