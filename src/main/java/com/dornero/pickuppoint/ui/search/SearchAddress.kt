package com.dornero.pickuppoint.ui.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.dornero.pickuppoint.databinding.SearchAddressBinding

/** Told the address typed in the search field when the member searches it. */
interface SearchAddressListener {
    fun onSearchQueryChanged(search: String)
}

/** The pick-up point screen's search field. */
interface SearchAddressDelegate {
    fun clear()
    fun focus()
}

/** Searches the field's text on the keyboard's search action or the search button. */
class SearchAddressDelegateImpl(
    private val binding: SearchAddressBinding,
    private val listener: SearchAddressListener
) : SearchAddressDelegate {

    init {
        binding.addressInput.editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event == null || event.action == KeyEvent.ACTION_DOWN) search()
                true
            } else {
                false
            }
        }
        binding.searchButton.setOnClickListener { search() }
    }

    private fun search() {
        val text = binding.addressInput.text.trim()
        if (text.isNotEmpty()) {
            listener.onSearchQueryChanged(text)
        }
    }

    override fun clear() {
        binding.addressInput.editText.setText("")
    }

    override fun focus() {
        binding.addressInput.editText.requestFocus()
    }
}
