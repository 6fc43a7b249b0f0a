/*
 * Holds a theme name plus an optional URL; @Keep stops R8 from stripping it.
 */
package com.dornero.vpcore.general.parameters.data.remote

import androidx.annotation.Keep

@Keep
data class ThemeResponse(var name: String, var url: String? = null)
