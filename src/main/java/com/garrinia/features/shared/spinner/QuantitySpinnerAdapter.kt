package com.garrinia.features.shared.spinner

import android.content.Context
import android.widget.ArrayAdapter

/** The quantities a spinner offers, each shown as its value. */
class QuantitySpinnerAdapter<T>(context: Context, quantities: List<T>) :
    ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, quantities) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
