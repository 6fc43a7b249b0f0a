/*
 * Writes an accepted general parameters response into local stores inside one callable:
 * translations, preference maps, themes, registration infos, API config and configurations, then
 * it advances the modification date. The steps run in order when the Completable is subscribed. If
 * one of them throws, the Completable errors and the later steps, including the date update, do
 * not run, so the next fetch sends the previous date.
 */
package com.garrinia.features.launcher

import android.content.Context
import com.dornero.vpcore.translation.tool.data.local.TranslationDatabase
import com.dornero.vpcore.translation.tool.data.local.TranslationTable
import com.garrinia.datasource.ConfigurationsStore
import com.garrinia.datasource.PreferenceStore
import com.garrinia.datasource.RegistrationInfoStore
import com.garrinia.datasource.ThemeStorage
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.features.launcher.model.response.GeneralParametersResponse
import com.garrinia.locale.LocaleManager
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.MixpanelUrlStore
import io.reactivex.Completable
import kotlinx.coroutines.runBlocking

class GeneralParametersSaver(
    private val context: Context,
    private val lastModificationDateStorage: ModificationDateStorage,
    private val registrationInfoDataSource: RegistrationInfoStore,
    private val localeManager: LocaleManager,
    private val translationDatabase: TranslationDatabase
) {
    fun saveGeneralParameters(response: GeneralParametersResponse): Completable {
        return Completable.fromCallable {
            // the translation table that TranslationTool reads takes the new set whole (saveMapsInTransaction empties the map)
            if (response.resources.isNotEmpty()) runBlocking {
                // Every table of the translation database is cleared, but only when resources is
                // non-empty, so an empty response leaves the old translations in place;
                // runBlocking holds the thread running the callable until insertAll ends.
                translationDatabase.clearAllTables()
                // Each text becomes a row keyed by its "group/key" path; for example, group home
                // and key title give "home/title".
                translationDatabase.translationDao().insertAll(ArrayList(response.resources.flatMap { (group, texts) ->
                    texts.map { (key, value) -> TranslationTable(ResourceProvider.toKey("$group/$key"), "$group/$key", value) }
                }))
            }
            PreferenceStore.saveMapsInTransaction(localeManager.getCurrentLocale().toString(), response.resources)
            ThemeStorage.storeThemes(context, response.theme)
            registrationInfoDataSource.saveRegistrationInfos(response.generalParameters.registrationInfos)
            ApiConfig.setGeneralParameters(response.generalParameters)
            ConfigurationsStore.saveConfigurations(response.configurations, response.isSrm, response.generalParameters.recentOrderLimit)
            lastModificationDateStorage.updateToToday()
            MixpanelUrlStore(context).setBaseUrl(ApiConfig.getDataHost())
        }
    }
}
