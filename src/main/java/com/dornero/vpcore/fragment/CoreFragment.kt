package com.dornero.vpcore.fragment

import android.content.Context

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport
import com.dornero.vpcore.translation.tool.TranslationTool

import java.util.function.Consumer

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class CoreFragment : Fragment, LifecycleAwareTranslationSupport {

    @Inject
    override lateinit var translationTool: TranslationTool

    /**
     * Jobs launched in this scope are cancelled when the view is destroyed.
     */
    override val owner: LifecycleOwner
        get() = viewLifecycleOwner

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * Inject before super.onAttach so the lateinit tool is ready for the lifecycle.
     */
    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    // Translates three resources in the owner's lifecycle scope and hands them to body together.
    open fun translate(
        @StringRes firstResId: Int,
        @StringRes secondResId: Int,
        @StringRes thirdResId: Int,
        body: Consumer<Triple<String, String, String>>,
    ): Job = owner.lifecycleScope.launch {
        // The three translations run one after another; body is never called if the job is
        // cancelled first.
        body.accept(Triple(translate(firstResId), translate(secondResId), translate(thirdResId)))
    }

    // Translates two resources in the owner's lifecycle scope and hands them to body together.
    open fun translate(
        @StringRes firstResId: Int,
        @StringRes secondResId: Int,
        body: Consumer<Pair<String, String>>,
    ): Job = owner.lifecycleScope.launch {
        body.accept(Pair(translate(firstResId), translate(secondResId)))
    }

    // Translates a resource in the owner's lifecycle scope and hands the result to body.
    open fun translate(@StringRes resId: Int, body: Consumer<String>): Job = owner.lifecycleScope.launch {
        body.accept(translate(resId))
    }

    // Translates a key in the owner's lifecycle scope and hands the result to body.
    open fun translate(key: String, body: Consumer<String>): Job = owner.lifecycleScope.launch {
        body.accept(translate(key))
    }

    abstract fun inject()
}
