package com.dornero.kawaui.atom.datepicker

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * A date field: a read-only text field showing the picked date, with a calendar icon; a tap opens
 * the [datePickerDialog]. The picked day is [date] and goes to the [Listener].
 */
class KawaUiDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    fun interface Listener {
        fun onDateSelected(date: Date)
    }

    val calendar: Calendar = Calendar.getInstance()

    val textInputEditText: TextInputEditText = TextInputEditText(getContext()).apply {
        isFocusable = false
        isClickable = true
        isLongClickable = false
    }

    val datePickerDialog: DatePickerDialog = DatePickerDialog(
        context,
        { _, year, month, dayOfMonth -> onDatePicked(year, month, dayOfMonth) },
        calendar[Calendar.YEAR],
        calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH]
    )

    /**
     * The day picked, at the start of the day; null until one is picked.
     */
    var date: Date? = null
        private set

    /**
     * Hides the calendar icon at the end of the field.
     */
    var iconHidden: Boolean = false
        set(value) {
            field = value
            updateIcon()
        }

    private var listener: Listener? = null

    init {
        addView(textInputEditText)
        textInputEditText.setOnClickListener { datePickerDialog.show() }
        updateIcon()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setMaxDate(maxDate: Long) {
        datePickerDialog.datePicker.maxDate = maxDate
    }

    private fun onDatePicked(year: Int, month: Int, dayOfMonth: Int) {
        calendar.clear()
        calendar.set(year, month, dayOfMonth)
        val picked = calendar.time
        date = picked
        textInputEditText.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(picked))
        listener?.onDateSelected(picked)
    }

    private fun updateIcon() {
        val icon = if (iconHidden) null else ContextCompat.getDrawable(context, android.R.drawable.ic_menu_my_calendar)
        textInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }
}
