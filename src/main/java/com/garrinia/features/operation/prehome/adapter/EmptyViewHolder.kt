/*
 * Wraps a row view in the pre-home list without any binding logic.
 */
package com.garrinia.features.operation.prehome.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
