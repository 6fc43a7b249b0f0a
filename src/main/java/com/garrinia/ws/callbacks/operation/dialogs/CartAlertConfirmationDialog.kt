/*
 * Shows a translated alert with confirm and back buttons, passing the caller's listeners through.
 * Strings are resolved and the dialog built and shown inside a coroutine in the activity's
 * lifecycle scope. The call returns before the dialog appears, and nothing shows if the activity
 * is destroyed first.
 */
package com.garrinia.ws.callbacks.operation.dialogs

import android.content.DialogInterface.OnClickListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.R.string as StringResourceIds
import com.garrinia.dialogs.AlertDialogHelper as DialogFactory
import com.garrinia.dialogs.AlertDialogHelper as DialogPresenter
import kotlinx.coroutines.launch

/**
 * Generates Java overloads that leave out the trailing defaulted listeners.
 */
@JvmOverloads
fun showCartAlertConfirmationDialog(
    activity: FragmentActivity,
    translationTool: TranslationTool,
    onConfirmListener: OnClickListener?,
    onNegativeListener: OnClickListener? = DialogPresenter.defaultListener,
    onCancelListener: OnClickListener? = DialogPresenter.defaultListener
) {
    activity.lifecycleScope.launch {
        val title = translationTool[StringResourceIds.mobile_sales_operation_alert_different_cart_cancel_cart_title]
        val text = translationTool[StringResourceIds.mobile_sales_operation_alert_different_cart_cancel_cart_text]
        val confirm = translationTool[StringResourceIds.mobile_global_controls_button_confirm]
        val back = translationTool[StringResourceIds.mobile_global_controls_button_back]

        val dialog = DialogFactory.create(
            activity = activity,
            title = title,
            text = text,
            confirm = confirm,
            neutral = back,
            onConfirmListener = onConfirmListener,
            onNeutralListener = onNegativeListener,
            onCancelListener = onCancelListener
        )

        DialogPresenter.show(activity, dialog)
    }
}
