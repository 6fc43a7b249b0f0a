/*
 * Reads and writes the member's brand-alert settings over HTTP, and lists the choices the settings
 * dialog offers. SettingsService builds the Retrofit API on a copy of the app's OkHttp client with
 * an authentication interceptor added. SettingsRepository turns enum choices into the request.
 * ChannelService and ScheduleService supply the channel and schedule options; push channels depend
 * on the system notification setting.
 */
package com.dornero.features.postsales.brands.settings.data

import androidx.core.app.NotificationManagerCompat
import com.dornero.features.postsales.brands.heart.abstraction.ChannelType
import com.dornero.features.postsales.brands.heart.abstraction.ScheduleType
import com.dornero.features.postsales.brands.settings.data.model.SettingsRequest
import com.dornero.features.postsales.brands.settings.data.model.SettingsResponse
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The member's brand-alert notification settings (path chosen here: the tree names none). */
interface SettingsApi {
    @GET("api/brand/v1/notification-settings")
    suspend fun getSettings(): SettingsResponse

    @PUT("api/brand/v1/notification-settings")
    suspend fun saveSettings(@Body request: SettingsRequest): SettingsResponse
}

/** The settings, asked of the backend with the member's signature. */
class SettingsService(component: ApplicationComponent) {
    /**
     * newBuilder copies the shared client's configuration, so the auth interceptor is added only
     * to this API's client and not to the app-wide one.
     */
    private val api = AuthenticationClientModule.withOkHttpClient(
        component.retrofit,
        component.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
            .build()
    ).create(SettingsApi::class.java)

    suspend fun getSettings(): SettingsResponse = api.getSettings()

    suspend fun saveSettings(request: SettingsRequest): SettingsResponse = api.saveSettings(request)
}

class SettingsRepository(private val service: SettingsService) {
    suspend fun getSettings(): SettingsResponse = service.getSettings()

    suspend fun saveSettings(channel: ChannelType, schedule: ScheduleType): SettingsResponse =
        service.saveSettings(SettingsRequest(channel.name, schedule.name))
}

/** The channels an alert can come by: push ones only while the system lets the app notify. */
class ChannelService(private val component: ApplicationComponent) {
    fun notificationsEnabled(): Boolean = NotificationManagerCompat.from(component.context).areNotificationsEnabled()

    fun channels(): List<ChannelType> =
        if (notificationsEnabled()) listOf(ChannelType.Email, ChannelType.Push, ChannelType.EmailAndPush) else listOf(ChannelType.Email)
}

/** How often the alerts come. */
class ScheduleService(component: ApplicationComponent) {
    fun schedules(): List<ScheduleType> = listOf(ScheduleType.Daily, ScheduleType.Weekly)
}

class ChannelRepository(private val service: ChannelService) {
    fun channels(): List<ChannelType> = service.channels()

    fun notificationsEnabled(): Boolean = service.notificationsEnabled()
}
