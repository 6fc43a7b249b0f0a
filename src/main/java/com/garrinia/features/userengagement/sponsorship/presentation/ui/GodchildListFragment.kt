/*
 * Renders the godchild list from the observable state of a GodchildListViewModel built through
 * SponsorshipModule. The view-model factory is set in inject and used lazily by the viewModels
 * delegate. onCreate asks for a load only on first creation. Every observed state rebuilds the
 * rows and decides which of the empty and error texts shows.
 */
package com.garrinia.features.userengagement.sponsorship.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dornero.vpcore.fragment.CoreFragment
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.features.userengagement.sponsorship.R
import com.garrinia.features.userengagement.sponsorship.di.SponsorshipModule
import com.garrinia.features.userengagement.sponsorship.presentation.GodchildListState
import com.garrinia.features.userengagement.sponsorship.presentation.GodchildListViewModel

/**
 * The members the member sponsored, one row each (e-mail and sign-up date), from
 * [GodchildListViewModel].
 */
internal class GodchildListFragment : CoreFragment(R.layout.fragment_godchild_list) {

    /**
     * Must be set by inject before viewModel is first read. The delegate calls its factory lambda
     * on that first read, and reading a lateinit before assignment throws.
     */
    private lateinit var viewModelFactory: ViewModelFactoryProvider<GodchildListViewModel>

    private val viewModel: GodchildListViewModel by viewModels { viewModelFactory }

    override fun inject() {
        val component = ComponentProvider.get()
        translationTool = component.getTranslationTool()
        viewModelFactory = ViewModelFactoryProvider { SponsorshipModule.provideGodchildListViewModel(component) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment was recreated. There, viewModels hands back the
        // retained view model with its state, so the load is not asked for again.
        if (savedInstanceState == null) viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ViewGroup>(R.id.godchild_list)
        val empty = view.findViewById<TextView>(R.id.godchild_list_empty)
        val error = view.findViewById<TextView>(R.id.godchild_list_error)
        val inflater = LayoutInflater.from(view.context)

        viewModel.state.observe(viewLifecycleOwner) { state ->
            list.removeAllViews()
            // Non-Success states and a null list both give no rows.
            val godchildren = (state as? GodchildListState.Success)?.godchildList.orEmpty()
            godchildren.forEach { godchild ->
                val row = inflater.inflate(R.layout.item_godchild, list, false)
                row.findViewById<TextView>(R.id.godchild_email).text = godchild.email
                row.findViewById<TextView>(R.id.godchild_creation_date).text = godchild.creationDate
                list.addView(row)
            }
            // Success with an empty list shows this text. Error shows only the error text, and any
            // other state hides both.
            empty.visibility = if (state is GodchildListState.Success && godchildren.isEmpty()) View.VISIBLE else View.GONE
            error.visibility = if (state is GodchildListState.Error) View.VISIBLE else View.GONE
        }
    }
}
