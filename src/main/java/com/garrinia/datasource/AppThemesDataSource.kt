package com.garrinia.datasource

import android.content.Context
import java.io.File

/**
 * The theme files the general parameters downloaded (see [ThemeStorage]), per locale.
 */
class AppThemesDataSource {

    /**
     * The path of the [theme] file of [localeString], or null when none was downloaded.
     */
    fun getFilePath(context: Context, theme: String, localeString: String): String? =
        ThemeStorage.buildThemePath(theme, context, localeString).takeIf { File(it).isFile }

    /** The theme named [name] that the general parameters listed, or null. */
    fun getTheme(name: String): AppTheme? = ThemeStorage.findThemeByName(name)?.let { AppTheme(it.url) }
}

/** A downloaded theme: the address of its background image. */
data class AppTheme(val backgroundImage: String?)
