/*
 * Gives a DialogFragment a typed view binding: onCreateView builds it through the subclass's
 * inflater function and onDestroyView clears it, so binding is usable only between those two
 * calls.
 */
package com.garrinia.core.base.viewbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingDialog<T : ViewBinding> : DialogFragment() {

    private var _binding: T? = null // backing field, can be cleaned in onDestroyView() to avoid memory leak
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding ?: throw IllegalStateException()

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getBindingInflater().invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
