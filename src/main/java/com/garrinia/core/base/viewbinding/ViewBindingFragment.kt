package com.garrinia.core.base.viewbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dornero.vpcore.fragment.CoreFragment
import com.garrinia.app.ApplicationComponentHolder

/**
 * A fragment whose view is a ViewBinding, kept between onCreateView and onDestroyView; a
 * [CoreFragment], so it translates with the app's tool (set by the default [inject]).
 */
abstract class ViewBindingFragment<T : ViewBinding> : CoreFragment() {

    private var _binding: T? = null // backing field, can be cleaned in onDestroyView() to avoid memory leak
    /**
     * Throws outside the view lifecycle, for example in callbacks that outlive onDestroyView.
     */
    val binding get() = _binding ?: throw IllegalStateException()

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false keeps the inflater from attaching the root; the fragment framework adds it
        // to the container.
        _binding = getBindingInflater().invoke(inflater, container, false)
        return binding.root
    }

    override fun inject() {
        translationTool = ApplicationComponentHolder.component.translationTool
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
