package com.garrinia.core.base.viewbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dornero.vpcore.fragment.CoreDialogFragment

/**
 * A [CoreDialogFragment] whose view is a binding; access is only valid between onCreateView and
 * onDestroyView.
 */
abstract class ViewBindingDialogFragment<T : ViewBinding> : CoreDialogFragment() {

    private var _binding: T? = null // backing field, can be cleaned in onDestroyView() to avoid memory leak

    val binding get() = _binding ?: throw IllegalStateException()

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment framework adds the returned root to the container.
        _binding = getBindingInflater().invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
