package com.garrinia.features.search.sales

import android.view.View
import android.widget.TextView
import com.garrinia.utils.media.MediaListener

/** Shows the sale's name when its banner can't be shown, so that the row still says which sale it is. */
class OperationNameImageListener(private val nameView: TextView) : MediaListener {

    override fun onMediaLoaded() {
    }

    override fun onMediaFailed() {
        nameView.visibility = View.VISIBLE
    }
}
