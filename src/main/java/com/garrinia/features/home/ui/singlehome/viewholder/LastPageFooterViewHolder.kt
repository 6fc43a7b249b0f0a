/*
 * Footer row whose item view must be a LastPagePaginatedModuleFooterUiView; bind casts it and
 * applies the pagination model.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LastPageFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(paginationState: LastPagePaginatedModuleFooterUiView.Model){
        (itemView as LastPagePaginatedModuleFooterUiView).setState(paginationState)
    }

}
