/*
 * Footer row whose item view must be a DefaultPaginatedModuleFooterUiView; bind casts it and
 * applies the pagination state.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaginatedModuleFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(paginationState: DefaultPaginatedModuleFooterUiView.State){
        (itemView as DefaultPaginatedModuleFooterUiView).setState(paginationState)
    }

}
