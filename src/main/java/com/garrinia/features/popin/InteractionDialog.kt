/*
 * Base for full-screen popin dialogs built on one shared layout. onCreateView inflates that layout
 * and immediately calls the subclass's buildContent, which chains InteractionDialogBuilder calls
 * that find views in the inflated root, fill them and make them visible. The inner builder shares
 * the root view and the dialog with its fragment. Each button dismisses the dialog before running
 * its callback, and tapping outside never closes it.
 */
package com.garrinia.features.popin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garrinia.R
import com.garrinia.features.base.BaseDialogFragment
import com.garrinia.ui.widget.VPImageView
import com.garrinia.ui.widget.formatedview.FormatedButton
import com.garrinia.utils.TranslationTool

abstract class InteractionDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; any builder call made before then fails because the property is
     * still uninitialised.
     */
    private lateinit var rootView: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            // The window can be null before the dialog is attached, hence the safe call.
            window?.setWindowAnimations(android.R.style.Animation_Dialog)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_popin_interaction, container, false)
        // Must follow the assignment above, because every builder method looks up its views in
        // rootView.
        buildContent()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Stretches the window to fill the screen each time the fragment resumes, once the dialog
        // window exists.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    abstract fun buildContent(): InteractionDialogBuilder

    /**
     * Inner so its methods can reach rootView and the dialog of the fragment that created it; each
     * setter returns the builder for chaining.
     */
    inner class InteractionDialogBuilder {

        /**
         * The callback is optional: with none, a click only dismisses the dialog.
         */
        fun setCancelButton(@StringRes textRes: Int, callback: (() -> Unit)? = null): InteractionDialogBuilder {
            rootView.findViewById<FormatedButton>(R.id.cancelButton).apply {
                text = TranslationTool.getText(textRes, context)
                visibility = View.VISIBLE
                setOnClickListener { view -> dismissAndInvoke(callback, view) }
            }

            return this
        }

        /**
         * Hands the empty content container to the lambda, which must add its own views to it.
         */
        fun setContent(contentBuilder: (viewContainer: ViewGroup) -> Unit): InteractionDialogBuilder {
            contentBuilder(rootView.findViewById<FrameLayout>(R.id.viewContainer))

            return this
        }

        fun setTopImage(@DrawableRes imageRes: Int): InteractionDialogBuilder {
            rootView
                .findViewById<VPImageView>(R.id.topImageView)
                .apply {
                    setImageResource(imageRes)
                    visibility = View.VISIBLE
                }

            return this
        }

        fun setValidateButton(@StringRes textRes: Int, callback: () -> Unit): InteractionDialogBuilder {
            rootView
                .findViewById<FormatedButton>(R.id.validateButton)
                .apply {
                    text = TranslationTool.getText(textRes, context)
                    visibility = View.VISIBLE
                    setOnClickListener { view -> dismissAndInvokeCallback(callback, view) }
                }

            return this
        }

        private fun dismissAndInvoke(callback: (() -> Unit)?, view: View) {
            // Dismissing comes first, so the callback runs after the dialog has been asked to
            // close.
            dialog?.dismiss()

            callback?.invoke()
        }

        private fun dismissAndInvokeCallback(callback: () -> Unit, view: View) {
            dialog?.dismiss()

            callback()
        }
    }
}
