/*
 * Pre-home footer row with an alert message and a flat price. Its id comes from the data-class
 * hash of both values.
 */
package com.garrinia.features.operation.prehome.adapter.element

data class FooterPreHomeElement(
    val alertMsg: String,
    val flatPriceTTC: Float
) : PreHomeElement {

    override val itemId = hashCode().toLong()

    override val itemViewType = PreHomeElementType.FOOTER
}
