/*
 * Plain holder for the static section header row; it binds no data.
 */
package com.garrinia.marketplace.purchase.cgv

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HeaderViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
