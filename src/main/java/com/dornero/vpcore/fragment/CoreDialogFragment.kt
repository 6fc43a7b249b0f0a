/*
 * Base dialog fragment that ties an injected TranslationTool to the view lifecycle for
 * translation. onAttach calls the subclass's inject() before the superclass attach. Unlike the
 * bottom sheet base, onAttach stays open, so an override must call super to keep injection.
 */
package com.dornero.vpcore.fragment

import android.content.Context

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.LifecycleOwner

import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport
import com.dornero.vpcore.translation.tool.TranslationTool

import javax.inject.Inject

abstract class CoreDialogFragment : AppCompatDialogFragment, LifecycleAwareTranslationSupport {

    @Inject
    final override lateinit var translationTool: TranslationTool

    final override val owner: LifecycleOwner
        get() = viewLifecycleOwner

    constructor() : super()

    /**
     * Lets the fragment inflate this layout as its view.
     */
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    final override suspend fun translate(@StringRes resId: Int): String = super.translate(resId)

    final override suspend fun translate(key: String): String = super.translate(key)

    abstract fun inject()
}
