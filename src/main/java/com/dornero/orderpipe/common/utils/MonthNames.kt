/*
 * Turns a possibly null Date into a localized month name, either full or abbreviated, read from
 * string resources through ResourceProvider. Both methods follow the same path. A null date gives
 * an empty string. Otherwise the date goes into a new Calendar, and its MONTH field selects one of
 * twelve resource ids. The month is computed in the device's default time zone, so an instant
 * close to midnight at the end of a month can produce a different month on devices in different
 * zones. Values outside 0..11 fall through to the empty string.
 */
package com.dornero.orderpipe.common.utils

import android.content.Context
import com.dornero.orderpipe.common.R
import com.garrinia.utils.ResourceProvider
import java.util.Calendar
import java.util.Date

object MonthNames {

    @JvmStatic
    fun fullMonthName(date: Date?, context: Context): String {
        return date?.let {
            // Calendar.getInstance uses the default time zone and locale, and a fresh instance per
            // call keeps the method free of shared state.
            val calendar = Calendar.getInstance()
            calendar.time = it

            // Calendar.MONTH is zero-based, so a date in March gives 2 and picks the march string.
            when (calendar[Calendar.MONTH]) {
                0 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_january, context)
                1 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_february, context)
                2 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_march, context)
                3 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_april, context)
                4 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_may, context)
                5 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_june, context)
                6 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_july, context)
                7 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_august, context)
                8 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_september, context)
                9 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_october, context)
                10 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_november, context)
                11 -> ResourceProvider.getString(R.string.mobile_prelogin_subsciption_text_month_december, context)
                else -> ""
            }
        } ?: ""
    }

    /**
     * Callable statically from Java, in the same way as fullMonthName.
     */
    @JvmStatic
    fun abbreviatedMonthName(date: Date?, context: Context): String {
        // A null date skips the lookup, and the elvis operator returns the empty string.
        return date?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it

            // The index mapping is the same as in fullMonthName, with the abbreviated resource
            // set.
            when (calendar[Calendar.MONTH]) {
                0 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_january, context)
                1 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_february, context)
                2 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_march, context)
                3 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_april, context)
                4 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_may, context)
                5 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_june, context)
                6 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_july, context)
                7 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_august, context)
                8 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_september, context)
                9 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_october, context)
                10 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_november, context)
                11 -> ResourceProvider.getString(R.string.datetimeformat_datetimeformat_abbreviatedmonthnames_december, context)
                else -> ""
            }
        } ?: ""
    }
}
