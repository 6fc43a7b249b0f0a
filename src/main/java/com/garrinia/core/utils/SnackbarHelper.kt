package com.garrinia.core.utils

import android.view.View
import androidx.annotation.StringRes
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.utils.lifecycle.LifecycleCoroutineScopeProvider
import kotlinx.coroutines.launch

/**
 * Texts of the translation table for views: [show] reads one in the view's screen scope and hands it
 * to the view's callback; [awaitString] reads one in the caller's coroutine.
 */
object SnackbarHelper {

    private val translationTool: TranslationTool
        get() = ApplicationComponentHolder.component.translationTool

    @JvmStatic
    fun show(view: View, @StringRes id: Int, onText: (String) -> Unit) {
        LifecycleCoroutineScopeProvider.from(view).launch { onText(awaitString(id)) }
    }

    suspend fun awaitString(@StringRes id: Int): String = translationTool.translate(id)
}
