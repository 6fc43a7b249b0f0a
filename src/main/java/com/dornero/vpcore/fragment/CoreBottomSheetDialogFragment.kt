/*
 * Base bottom sheet that gives subclasses lifecycle-bound translation through an injected
 * TranslationTool. onAttach runs the subclass's inject() before the superclass attach, so
 * translationTool is set first. Final members keep subclasses from changing this wiring.
 */
package com.dornero.vpcore.fragment

import android.content.Context

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport
import com.dornero.vpcore.translation.tool.TranslationTool

import javax.inject.Inject

abstract class CoreBottomSheetDialogFragment : BottomSheetDialogFragment(), LifecycleAwareTranslationSupport {

    @Inject
    final override lateinit var translationTool: TranslationTool

    /**
     * Reading this outside the view's lifetime throws, since viewLifecycleOwner needs a view.
     */
    final override val owner: LifecycleOwner
        get() = viewLifecycleOwner

    final override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    final override suspend fun translate(@StringRes resId: Int): String = super.translate(resId)

    final override suspend fun translate(key: String): String = super.translate(key)

    abstract fun inject()
}
