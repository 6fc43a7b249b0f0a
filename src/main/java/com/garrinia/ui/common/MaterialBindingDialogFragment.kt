/*
 * Subclasses only supply the inflate function of their binding. The dialog comes from a Material
 * alert builder on the fragment's theme, and inflation and release of the binding follow the
 * fragment's view lifecycle.
 */
package com.garrinia.ui.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A dialog fragment drawn as a Material dialog whose content is the view binding [B] of
 * [getBindingInflater]. [binding] is set from onCreateView to onDestroyView.
 */
abstract class MaterialBindingDialogFragment<B : ViewBinding> : DialogFragment() {

    private var _binding: B? = null

    /**
     * Reading it outside that window throws IllegalStateException, for example from a callback
     * that fires after onDestroyView.
     */
    val binding: B
        get() = checkNotNull(_binding) { "The binding is only set between onCreateView and onDestroyView" }

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> B

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext(), theme).create().apply { create() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the root to the fragment machinery instead of the
        // container.
        val created = getBindingInflater().invoke(inflater, container, false)
        _binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
