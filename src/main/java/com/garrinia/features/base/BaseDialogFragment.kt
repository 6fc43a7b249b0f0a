package com.garrinia.features.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import com.dornero.vpcore.fragment.CoreDialogFragment
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * Base of the app's dialogs: injection through [inject] (see [CoreDialogFragment]), the Mixpanel
 * manager, a tag to show it under and a dialog built by [createDialog].
 */
abstract class BaseDialogFragment : CoreDialogFragment {

    lateinit var mixPanelManager: MixPanelManager

    constructor() : super()

    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    override fun inject() {
    }

    /** The name the dialog is tracked under, where it has one. */
    open val screenName: String? = null

    open fun getFragmentName(): String = javaClass.simpleName

    open fun getFragmentTag(): String = javaClass.name

    /** The tag a pop-in dialog is shown under. */
    open fun getPopinTag(): String = getFragmentTag()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog(requireContext())

    open fun createDialog(context: Context): Dialog = AppCompatDialog(context, theme)
}
