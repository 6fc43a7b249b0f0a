/*
 * Records theme name and URL pairs in the DBFlow Theme table and manages the theme files under
 * filesDir/Themes. Freshly stored files carry the "New_theme_" prefix, and migrateThemes renames
 * them to the "theme_" prefix after clearing the Themes cache. storeThemes runs that migration
 * inside the same database transaction that writes the records.
 */
package com.garrinia.datasource

import android.content.Context
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.garrinia.core.utils.CacheUtils
import com.dornero.vpcore.general.parameters.data.remote.ThemeResponse
import com.garrinia.model.Theme
import com.garrinia.model.Theme_Table
import timber.log.Timber
import java.io.File
import java.io.FilenameFilter
import java.io.IOException

object ThemeStorage {

    @JvmStatic
    fun storeThemes(context: Context, themes: List<ThemeResponse>?) {
        // Returns on a null list too, because null != false is true.
        if (themes?.isEmpty() != false) return
        FlowManager.getDatabase(AppDatabase::class.java).executeTransaction {
            themes.forEach { (name, url) ->

                val theme = findThemeByName(name)
                // A theme already stored with the same URL is skipped. Otherwise a new Theme
                // marked updated = false is built and saved.
                if (theme != null && theme.url == url) return@forEach // do nothing
                Theme().apply {
                    updated = false
                    this.name = name
                    this.url = url
                }.save()
            }
            // This runs inside the transaction after the loop, even when every theme was skipped.
            migrateThemes(context)
        }
    }

    @JvmStatic
    fun buildNewThemePath(theme: String, context: Context, localeString: String): String {
        // For example, theme "dark" with locale "fr-FR" gives
        // <filesDir>/Themes/New_theme_fr_FR_dark.
        return File(getThemesDirectory(context), "$NEW_THEME_PREFIX" + localeString.replace('-', '_') + "_$theme").path
    }

    @JvmStatic
    fun buildThemePath(theme: String, context: Context, localeString: String): String {
        return File(getThemesDirectory(context), THEME_PREFIX + localeString.replace('-', '_') + "_$theme").path
    }

    @JvmStatic
    fun findThemeByName(name: String?): Theme? {
        // A null name is queried as "".
        return SQLite.select().from(Theme::class.java).where(Theme_Table.name.eq(name ?: "")).querySingle()
    }

    fun getThemesDirectory(context: Context): String {
        return context.filesDir.toString() + File.separator + THEMES_FOLDER
    }

    // Turns downloaded "New_theme_" files into regular "theme_" files
    fun renameNewThemeFiles(themesDirPath: String) {

        val newThemeDir = File(themesDirPath)
        if (newThemeDir.isDirectory) {
            val files = newThemeDir.listFiles(NewThemeFilter())
            files?.forEach { file ->
                val oldPath = file.absolutePath
                // replace acts on the whole absolute path, so any occurrence of the prefix
                // anywhere in the path is rewritten.
                val newPath = oldPath.replace(NEW_THEME_PREFIX, THEME_PREFIX)
                file.renameTo(File(newPath))
            }
        }
    }

    /**
     * The cache is cleared before the rename. An IOException is only logged, so the caller's
     * transaction carries on.
     */
    fun migrateThemes(context: Context) {
        try {
            val newThemeDirectory = getThemesDirectory(context)
            CacheUtils.clearCache(THEMES_FOLDER, context)
            renameNewThemeFiles(newThemeDirectory)
        } catch (e: IOException) {
            Timber.e(e, ThemeStorage::class.java.simpleName)
        }

    }

    class NewThemeFilter : FilenameFilter {
        override fun accept(dir: File, filename: String): Boolean {
            // The match is case-sensitive and only looks at the start of the name.
            return filename.startsWith(NEW_THEME_PREFIX)
        }
    }

    private const val THEME_PREFIX = "theme_"
    private const val NEW_THEME_PREFIX = "New_" + THEME_PREFIX
    private const val THEMES_FOLDER = "Themes"
}
