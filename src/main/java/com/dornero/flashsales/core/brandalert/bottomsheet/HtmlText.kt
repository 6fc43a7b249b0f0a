package com.dornero.flashsales.core.brandalert.bottomsheet

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport

/** Shows the translation of [res] in [textView], its html read. */
suspend fun setTextAfterParsingHtml(context: LifecycleAwareTranslationSupport, @StringRes res: Int, textView: TextView) {
    textView.text = HtmlCompat.fromHtml(context.translate(res), HtmlCompat.FROM_HTML_MODE_COMPACT)
}
