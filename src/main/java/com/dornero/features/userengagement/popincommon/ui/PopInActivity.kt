/*
 * Gives subclasses a shared pop-in frame, whose layout goes to CoreActivity, with their own layout
 * and a close button inside it. onCreate inflates the subclass layout into the content root, then
 * the close-button include through inflateLayout, and only then wires the button. Subclasses may
 * override inflateLayout or cancelAndFinish.
 */
package com.dornero.features.userengagement.popincommon.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.dornero.features.userengagement.popincommon.R
import com.dornero.vpcore.activity.CoreActivity

abstract class PopInActivity(@LayoutRes private val layoutResId: Int) : CoreActivity(R.layout.activity_pop_in) {

    companion object {
        internal const val resultCanceled = Activity.RESULT_CANCELED
    }

    protected val contentRoot by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.pop_in_content_root)!!
    }

    private val closeButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.pop_in_close_btn)!!
    }

    val popInContentRoot: ViewGroup get() = contentRoot as ViewGroup

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = this.layoutInflater
        layoutInflater.inflate(layoutResId, popInContentRoot)
        inflateLayout(layoutInflater, R.layout.include_close_btn)
        // This must stay after the include is inflated: the lazy lookup runs on first access here,
        // and a missing button makes the !! throw.
        closeButton.setOnClickListener(CloseButtonClickListener(activity = this))
    }

    open fun inflateLayout(
        layoutInflater: LayoutInflater,
        @LayoutRes layoutId: Int
    ) {
        layoutInflater.inflate(layoutId, popInContentRoot)
    }

    open fun cancelAndFinish() {
        // Reports a cancelled result to the caller before closing.
        setResult(resultCanceled)
        finish()
    }
}
