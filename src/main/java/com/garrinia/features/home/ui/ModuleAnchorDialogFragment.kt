/*
 * Shows a dialog that lists module anchors, one ModuleAnchorView per anchor, built from the
 * ModuleAnchorsParcelable in the fragment arguments. onAttach takes the listener from the parent
 * fragment. onViewCreated reads the arguments and calls showAnchors, which fills the layout
 * through addAnchorViews. Clicks come back through the callback that createAnchorView binds. The
 * dialog also closes on a touch outside it and resizes for the soft keyboard.
 */
package com.garrinia.features.home.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.features.base.BaseDialogFragment
import com.garrinia.features.home.presentation.model.HomeModuleAnchor
import com.garrinia.features.home.presentation.model.HomeModuleAnchors

/**
 * Anchors arrive only through the arguments set by newInstance. Clicking an enabled anchor reports
 * it to the parent fragment, then dismisses the dialog.
 */
class ModuleAnchorDialogFragment : BaseDialogFragment() {

    /**
     * The parent fragment implements this and receives the chosen anchor's id and display name.
     */
    interface FiltersListener {
        fun onAnchorSelected(anchorId: Long, description: String?)
    }

    /**
     * Assigned in onViewCreated before showAnchors runs, which touches it.
     */
    private lateinit var anchorLayout: LinearLayout
    private var filtersListener: FiltersListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_module_anchors, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        anchorLayout = view.findViewById(R.id.dialog_home_anchor_layout)
        // Without anchors in the arguments, the dialog is dismissed instead of filling the layout.
        arguments?.getParcelable<ModuleAnchorsParcelable>(EXTRA_ANCHORS)?.let {
            showAnchors(it.toHomeModel())
        } ?: dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        // Only a parent fragment can receive selections; if it is not a FiltersListener, clicks
        // only dismiss the dialog.
        filtersListener = parentFragment as? FiltersListener
    }

    private fun showAnchors(analytics: HomeModuleAnchors) {
        val context = requireContext()
        // On a restricted device no views are added and the layout's visibility is left as
        // inflated, yet the dialog stays open.
        if (DeviceUtils.isRestrictedDevice(context)) return
        addAnchorViews(analytics, context)
        anchorLayout.visibility = View.VISIBLE
    }

    private fun addAnchorViews(analytics: HomeModuleAnchors, context: Context) {
        // With zero or one anchor no anchor views are added. The layout is set GONE here, and
        // showAnchors then sets it VISIBLE right after.
        if (analytics.anchors.size <= 1) {
            anchorLayout.visibility = View.GONE
            return
        }
        for (anchor in analytics.anchors) {
            anchorLayout.addView(createAnchorView(anchor, context))
        }
    }

    private fun createAnchorView(anchor: HomeModuleAnchor, context: Context) =
        ModuleAnchorView(context).apply<ModuleAnchorView> {
            // bind attaches this callback only to enabled anchors, so tapping a disabled one
            // neither reports it nor dismisses the dialog.
            bind(anchor) {
                filtersListener?.onAnchorSelected(it.id, it.displayName)
                dismiss()
            }
        }

    override fun getFragmentName() = "ModuleAnchorsDialogFragment"

    companion object {

        /**
         * The Bundle key that newInstance writes and onViewCreated reads.
         */
        private const val EXTRA_ANCHORS = "anchors"

        /**
         * This is the only shown way to supply anchors; a fragment built any other way dismisses
         * itself in onViewCreated.
         */
        fun newInstance(moduleAnchorsParcelable: ModuleAnchorsParcelable) =
            ModuleAnchorDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_ANCHORS, moduleAnchorsParcelable)
                }
            }
    }
}
