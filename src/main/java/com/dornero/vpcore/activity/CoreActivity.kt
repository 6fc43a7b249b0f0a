package com.dornero.vpcore.activity

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport
import com.dornero.vpcore.translation.tool.TranslationTool

import javax.inject.Inject

abstract class CoreActivity : AppCompatActivity, LifecycleAwareTranslationSupport {

    @Inject
    override lateinit var translationTool: TranslationTool

    /**
     * The activity itself: translations launched here are cancelled when it is destroyed.
     */
    override val owner: LifecycleOwner
        get() = this

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * Injects before super.onCreate, so translationTool and the injected fields are set before
     * fragments restored there read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    /**
     * Screens that inject themselves before super.onCreate leave this empty.
     */
    open fun inject() {
    }
}
