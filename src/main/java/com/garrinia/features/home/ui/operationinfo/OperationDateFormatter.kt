/*
 * Renders a sale's begin and end dates into a TextView as styled text. The one entry point formats
 * both raw date strings with a localized pattern. A current sale whose two dates lie less than a
 * day apart becomes a bold "today" label. Otherwise it picks a localized template by which
 * formatted dates exist, substitutes them, and bolds and recolors each substituted date on top of
 * a black base span. No state is kept between calls, and each call sets the label's text at most
 * once.
 */
package com.garrinia.features.home.ui.operationinfo

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrinia.R
import com.garrinia.core.utils.Base64Utils
import com.garrinia.core.utils.DateFormatter
import com.garrinia.utils.DeviceMetrics
import com.garrinia.utils.ResourceProvider
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class OperationDateFormatter {

    internal fun bindOperationDates(
        label: TextView,
        beginDateText: String,
        endDateText: String,
        isCurrent: Boolean
    ) {
        val context = label.context
        val color = ContextCompat.getColor(context, R.color.black_gray)

        // A missing raw date clears the label here, so the "from" and "to" branches below are
        // reached only when DateFormatter.format itself yields null or empty for one of two
        // non-empty inputs.
        if (beginDateText.isEmpty() || endDateText.isEmpty()) {
            label.text = ""
            return
        }

        val pattern = ResourceProvider.HtmlTextFormatter.translate(R.string.mobile_sales_home_text_date_format, context)
        val dateEnd = DateFormatter.format(endDateText, pattern).orEmpty()
        val dateStart = DateFormatter.format(beginDateText, pattern).orEmpty()

        // The "today" shortcut applies only to current sales whose two dates both formatted
        // successfully.
        if (isCurrent && dateStart.isNotEmpty() && dateEnd.isNotEmpty()) {
            val startDate = DateFormatter.parse(endDateText)
            val endDate = DateFormatter.parse(beginDateText)

            if (startDate != null && endDate != null) {
                // Dates less than a day apart are shown as "today"
                val diff = abs(startDate.time - endDate.time)
                // Because of abs the order of subtraction does not matter: 10:00 to 18:00 on the
                // same day gives 28,800,000 ms, which is under 86,400,000, so "today" is shown.
                if (diff < dayInMillis) {
                    label.setTextColor(color)
                    label.setTypeface(label.typeface, Typeface.BOLD)
                    val text = ResourceProvider.HtmlTextFormatter.translate(R.string.mobile_sales_home_text_today, context)
                    label.setText(text, TextView.BufferType.SPANNABLE)
                    return
                }
            } else {
                // If either raw date fails to parse, the method returns without setting any text,
                // so the label keeps what it showed before.
                return
            }
        }

        // It is assigned in every branch; both dates present or both empty fall to the else
        // branch, which uses dateStart as the first value, and a two-placeholder template then
        // receives dateEnd as the second.
        val dateBeginTooltip: Int
        val text = when {
            dateStart.isNotEmpty() && dateEnd.isEmpty() -> {
                dateBeginTooltip = R.string.mobile_sales_home_text_dates_from
                dateStart
            }
            dateStart.isEmpty() && dateEnd.isNotEmpty() -> {
                dateBeginTooltip = R.string.mobile_sales_home_text_dates_to
                dateEnd
            }
            else -> {
                dateBeginTooltip = if (isCurrent) R.string.mobile_sales_operation_text_opening_current
                else R.string.mobile_sales_operation_text_operation_incoming
                dateStart
            }
        }

        // Translated templates may contain a literal backslash-n pair, turned into a real line
        // break before the indices are taken so they match the formatted string.
        val template = ResourceProvider.HtmlTextFormatter.translate(dateBeginTooltip, context).replace("\\n", "\n")
        val beginStrIndex = template.indexOf("%s")
        // Substituting the first "%s" (2 chars) with text shifts later characters by text.length -
        // 2: in "From %s to %s" with "12/03" the last "%s" at 11 moves to 14, where "19/03" starts
        // in "From 12/03 to 19/03".
        val endStrIndex = template.lastIndexOf("%s") + text.length - 2

        val strCount = Base64Utils.countOccurrences(template, "%s")
        // A template with one placeholder gets only text; with two or more, dateEnd is passed as
        // the second value.
        val str = if (strCount > 1) Base64Utils.format(template, text, dateEnd)
        else Base64Utils.format(template, text)
        val stringBuilder = DeviceMetrics.LinkTextBuilder(str).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
                0,
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The bounds check keeps the range inside str, since setSpan throws
            // IndexOutOfBoundsException for out-of-range indices.
            if (beginStrIndex != -1 && beginStrIndex + text.length <= str.length) {
                setSpan(
                    ForegroundColorSpan(color),
                    beginStrIndex,
                    beginStrIndex + text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    beginStrIndex,
                    beginStrIndex + text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // The second date is highlighted only for templates with several placeholders, which
            // are the only ones that received dateEnd.
            if (endStrIndex != -1 && strCount > 1 && endStrIndex + dateEnd.length <= str.length) {
                setSpan(
                    ForegroundColorSpan(color),
                    endStrIndex,
                    endStrIndex + dateEnd.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    endStrIndex,
                    endStrIndex + dateEnd.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        label.setText(stringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * 24 hours converted to 86,400,000 ms, recomputed on every read.
     */
    private val dayInMillis: Long
        get() = TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS)
}
