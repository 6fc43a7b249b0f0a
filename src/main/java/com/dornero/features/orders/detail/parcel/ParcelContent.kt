package com.dornero.features.orders.detail.parcel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The sheet that lists a parcel's products (dialog_parcel_content), over its serial line.
 */
class ParcelContentBottomSheet(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    lateinit var serialView: TextView
    lateinit var contentLayout: ViewGroup

    /** The view [id] of the sheet's content, which holds it. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}

/** One product of a parcel (parcel_item_view). */
class ParcelItemView(context: Context) : FrameLayout(context) {
    lateinit var imageView: ImageView
    lateinit var nameView: TextView
    lateinit var quantityView: TextView
}

/**
 * Shows the parcel's tracking number [serial] after the translated label it is given.
 */
class SerialClickListener(private val dialog: ParcelContentBottomSheet, private val serial: String?) : (String) -> Unit {
    override fun invoke(label: String) {
        dialog.serialView.text = "$label $serial"
    }
}
