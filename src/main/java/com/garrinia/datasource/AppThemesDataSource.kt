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
}
