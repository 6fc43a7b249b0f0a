/*
 * Lets a class that owns a lifecycle translate text or string resources through its translation
 * tool. The helpers in the defaults object tie that work to the owner's lifecycle scope. They
 * either suspend in its context or launch a job there that hands the result to a consumer.
 */
package com.dornero.vpcore.translation.tool

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.function.Consumer

interface LifecycleAwareTranslationSupport {
    val owner: LifecycleOwner
    val translationTool: TranslationTool

    /**
     * The text is passed as both arguments to the tool's translate call.
     */
    suspend fun translate(text: String): String = translationTool.translate(text, text)
    suspend fun translate(@StringRes id: Int): String = translationTool.translate(id)

    object LifecycleAwareTranslationSupportDefaults {
        // Translation runs in the coroutine context of the owner's lifecycle scope
        suspend fun LifecycleAwareTranslationSupport.translateText(text: String): String? = withContext(owner.lifecycleScope.coroutineContext) {
            translationTool.translate(text, text)
        }

        suspend fun LifecycleAwareTranslationSupport.translateResource(@StringRes id: Int): String? = withContext(owner.lifecycleScope.coroutineContext) {
            translationTool.translate(id)
        }

        // The job runs in the owner's lifecycleScope, so it is cancelled when the lifecycle is
        // destroyed. In that case the consumer is never called.
        fun LifecycleAwareTranslationSupport.translateAsync(@StringRes id: Int, body: Consumer<String>): Job {
            return owner.lifecycleScope.launch {
                body.accept(translate(id))
            }
        }
    }
}
