package com.dornero.kawaui.atom.multiline_collapsing_toolbar

import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the list a screen shows to the multiline collapsing toolbar that folds with it.
 */
interface RecyclerViewListener {

    fun onRecyclerViewReady(recyclerView: RecyclerView, startScrollStrategy: StartScrollStrategy)

    fun attachRecyclerView(recyclerView: RecyclerView, startScrollStrategy: StartScrollStrategy) =
        onRecyclerViewReady(recyclerView, startScrollStrategy)
}
