package com.garrinia.features.home.ui.singlehome

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.ui.R
import com.garrinia.core.utils.kotlinx.android.os.withInt
import com.garrinia.core.utils.kotlinx.android.os.withLong
import com.garrinia.core.utils.kotlinx.android.os.withString

/**
 * One home of the main home's pager: the home's name over the list of its modules. The list
 * shares its parent's pool of view holders. It tells its parent when it is scrolled away from its
 * top.
 */
class SingleHomeFragment : Fragment(R.layout.fragment_single_home) {

    private val homeParent: SingleHomeFragmentParent?
        get() = parentFragment as? SingleHomeFragmentParent

    val homeId: Long
        get() = requireArguments().getLong(HOME_ID)

    val categoryId: Int
        get() = requireArguments().getInt(CATEGORY_ID, -1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.single_home_title).text = requireArguments().getString(HOME_NAME)
        view.findViewById<RecyclerView>(R.id.single_home_list).apply {
            layoutManager = LinearLayoutManager(context)
            homeParent?.let { setRecycledViewPool(it.getRecycledViewPool()) }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val state = if (recyclerView.canScrollVertically(-1)) ScrollState.SCROLLED else ScrollState.NOT_SCROLLED
                    (parentFragment as? OnScrollStateListener)?.onScrollStateChanged(state)
                }
            })
        }
    }

    companion object {
        private const val HOME_ID = "HOME_ID"
        private const val HOME_NAME = "HOME_NAME"
        private const val CATEGORY_ID = "CATEGORY_ID"

        fun newInstance(homeId: Long, homeName: String, categoryId: Int): SingleHomeFragment =
            SingleHomeFragment().apply {
                arguments = Bundle()
                    .withLong(HOME_ID, homeId)
                    .withString(HOME_NAME, homeName)
                    .withInt(CATEGORY_ID, categoryId)
            }
    }
}
