package com.garrinia.features.popin

import android.content.Context
import androidx.annotation.StringRes
import com.garrinia.utils.TranslationTool

/** The translation of [res], as the pop-ins show it. */
fun Context.getTranslatedString(@StringRes res: Int): String = TranslationTool.getTranslation(res, this)
