package com.garrinia.utils

import android.content.Context
import androidx.annotation.StringRes

/** Plain-text lookups of the translated string resources. */
object StringProvider {

    @JvmStatic
    fun getString(@StringRes res: Int, context: Context): String = ResourceProvider.getString(res, context)
}
