/*
 * Describes one order that can be picked in the contact form dropdown. It supplies the label and
 * key the dropdown uses, fills the item view in onBind, and is written to and rebuilt from a
 * Parcel field by field.
 */
package com.garrinia.help.contactform

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropDownItem
import com.garrinia.help.R
import com.garrinia.utils.ResourceProvider

@Keep
data class Order(
        val orderId: Int,
        val operationName: String?,
        val operationCode: String,
        val operationId: String,
        val date: String,
        val price: String,
        val isPastOrder: Boolean
) : ComplexKawaUiDropDownItem {

    /**
     * Falls back to operationCode when the order has no operation name; onBind shows the same
     * text.
     */
    override val label: String
        get() = operationName ?: operationCode

    override val uniqueIdentifier: String
        get() = orderId.toString()

    override fun onBind(view: View) {
        view.findViewById<TextView>(R.id.campaignName).text = operationName ?: operationCode
        val descriptionContent = ResourceProvider.getString(
            R.string.checkout_help_contact_form_order_number_text, view.context)
        // Example: "<date> - <localized order number text> 42 - <price>".
        val description = "${this.date} - $descriptionContent ${this.orderId} - ${this.price}"
        view.findViewById<TextView>(R.id.descriptionLabel).text = description
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them in that same order;
     * changing one side alone misreads every later field. The boolean travels as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(orderId)
        out.writeString(operationName)
        out.writeString(operationCode)
        out.writeString(operationId)
        out.writeString(date)
        out.writeString(price)
        out.writeInt(if (isPastOrder) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * The !! reads rely on the four non-null strings having been written, so only
         * operationName can come back null.
         */
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
