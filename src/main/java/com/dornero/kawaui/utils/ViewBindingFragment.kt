/*
 * Base fragment that creates a ViewBinding when its view is created and drops it when the view is
 * destroyed.
 */
package com.dornero.kawaui.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

internal abstract class ViewBindingFragment<T: ViewBinding> : Fragment() {

    protected abstract fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> T

    private var binding: T? = null

    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    protected val bindingOrThrow: T
        get() = binding ?: throw IllegalStateException()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // false keeps the inflated root from being attached to the container, since the fragment
        // manager attaches it later.
        binding = createBinding().invoke(inflater, container, false)
        return bindingOrThrow.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed views alive.
        binding = null
    }
}
