/*
 * Holds a list row that binds no data and keeps no view references.
 */
package com.garrinia.marketplace.purchase.cgv

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
