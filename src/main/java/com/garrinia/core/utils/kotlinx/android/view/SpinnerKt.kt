/*
 * Spinner selection callbacks. One forwards every selected position; the other forwards positions
 * only after the user has touched the spinner, which filters out selections reported before any
 * touch, such as the initial one.
 */
package com.garrinia.core.utils.kotlinx.android.view

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

fun Spinner.setOnItemSelectedCallback(onItemSelected: (Int) -> Unit) {
	onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
		override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
			onItemSelected.invoke(position)
		}

		override fun onNothingSelected(parent: AdapterView<*>?) = Unit

	}
}

fun Spinner.setOnUserItemSelectedCallback(onItemSelected: (Int) -> Unit) {
	// A local flag captured by both listeners. Once any touch sets it, it stays true, so later
	// selections made from code also get through.
	var userInteraction = false
	// This replaces any touch listener already set on the Spinner.
	setOnTouchListener { _, _ ->
		userInteraction = true
		// Returning false leaves the touch unconsumed, so the Spinner still handles it and opens
		// its dropdown.
		false
	}

	onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
		override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
			if (userInteraction) {
				onItemSelected.invoke(position)
			}
		}

		override fun onNothingSelected(parent: AdapterView<*>?) = Unit

	}
}
