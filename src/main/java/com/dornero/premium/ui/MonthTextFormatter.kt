/*
 * Maps a date's month to a localized month name from the app's string resources, formatted through
 * HtmlTextFormatter, with one resource per month.
 */
package com.dornero.premium.ui

import android.content.Context
import com.dornero.orderpipe.common.R
import com.garrinia.utils.HtmlTextFormatter
import org.threeten.bp.Month
import org.threeten.bp.g

/**
 * Returns the localized name of the date's month, or an empty string when there is no date
 */
fun formatMonthName(expirationDate: g?, context: Context): String {
    // A null date makes the safe call yield null, which matches no Month constant and falls
    // through to the empty-string branch.
    return when (expirationDate?.Y()) {
        Month.JANUARY -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_january, context)
        Month.FEBRUARY -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_february, context)
        Month.MARCH -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_march, context)
        Month.APRIL -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_april, context)
        Month.MAY -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_may, context)
        Month.JUNE -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_june, context)
        Month.JULY -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_july, context)
        Month.AUGUST -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_august, context)
        Month.SEPTEMBER -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_september, context)
        Month.OCTOBER -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_october, context)
        Month.NOVEMBER -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_november, context)
        // Month has exactly twelve constants and each has a branch above, so the else is reached
        // only through a null date.
        Month.DECEMBER -> HtmlTextFormatter.format(R.string.mobile_prelogin_subsciption_text_month_december, context)
        else -> ""
    }
}
