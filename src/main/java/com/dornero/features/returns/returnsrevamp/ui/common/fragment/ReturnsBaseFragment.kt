package com.dornero.features.returns.returnsrevamp.ui.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ActivityEvent
import com.dornero.features.returns.returnsrevamp.presentation.common.model.HeaderModel
import com.dornero.features.returns.returnsrevamp.presentation.common.tracker.TrackingInfo
import com.dornero.features.returns.returnsrevamp.ui.common.activity.RevampReturnOrderActivity
import com.garrinia.utils.ResourceProvider

/**
 * Base of the revamped return flow's steps: inflates the step's binding, and tells the host, once
 * the view is there, how to show the step (its header, toolbar and back button) and what Back does.
 */
abstract class ReturnsBaseFragment<B : ViewBinding> : Fragment() {

    private var _binding: B? = null
    protected val binding: B get() = _binding!!

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    open val screenName: String get() = getTrackingName()

    open fun getTrackingName(): String = javaClass.simpleName

    open val shouldShowToolbar: Boolean = true

    open val isBackButtonVisible: Boolean get() = true

    /** The event Back sends to the host; with none, Back goes to the previous step. */
    open val initialState: ActivityEvent? get() = null

    open val trackingInfo: TrackingInfo? get() = null

    open fun getHeaderModel(): HeaderModel? = null

    open fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? RevampReturnOrderActivity)?.onStepShown(this)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun translate(@StringRes text: Int, callback: (String) -> Unit) = callback(ResourceProvider.getString(text, requireContext()))
}
