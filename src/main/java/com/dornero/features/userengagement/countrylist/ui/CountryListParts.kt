/*
 * Supplies the country list's view pieces. These are a click listener that opens the list dialog
 * through the fragment's child fragment manager, the error alert with its dismiss callback, a
 * colour helper, and the RecyclerView adapter for the site rows. The adapter works over a fixed
 * list and reports taps through a lambda. The caller sets selectedItemPosition and must rebind
 * rows for the highlight to move. The redirection mapper turns a domain redirection into the
 * router's dialog parameter.
 */
package com.dornero.features.userengagement.countrylist.ui

import android.app.Activity
import android.content.DialogInterface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dornero.features.userengagement.countrylist.presentation.CountryItem
import com.dornero.features.userengagement.countrylist.presentation.DialogClickType
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.R

/**
 * The dialog is shown under this tag and looked up by it, so both sides depend on this one value.
 */
const val COUNTRY_LIST_DIALOG_TAG = "COUNTRY_LIST_DIALOG"

/** A tap on the spinner opens the country list, under the tag the spinner looks it up by. */
class SpinnerClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // A new dialog on each tap; showing it through the child fragment manager ties its
        // lifetime and restoration to this fragment.
        CountryListDialogFragment().show(fragment.childFragmentManager, COUNTRY_LIST_DIALOG_TAG)
    }
}

/** The error dialog's button: closes the dialog ([DialogClickType.DISMISS]). */
class ShowDialogCallback(
    private val fragment: Fragment,
    private val dialogClickType: DialogClickType,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The isAdded check means nothing is done for a fragment already detached from its
        // activity.
        if (dialogClickType == DialogClickType.DISMISS && fragment.isAdded) dialog.dismiss()
    }
}

/** The generic error alert; its texts are the app's translated strings. */
@Suppress("UNUSED_PARAMETER")
fun showErrorDialog(activity: Activity, translationTool: TranslationTool, callback: DialogInterface.OnClickListener) {
    // Title, message and button text are string resource ids resolved by the builder; show() both
    // creates and displays the dialog.
    AlertDialog.Builder(activity)
        .setTitle(R.string.mobile_global_errors_alert_unknown_error_title)
        .setMessage(R.string.mobile_global_errors_alert_unknown_error_text)
        .setPositiveButton(R.string.mobile_global_controls_button_ok, callback)
        .show()
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    // ContextCompat resolves the colour for the view's own context, so a resource id is never
    // passed where a colour value is expected.
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * The sites, one row each (flag and name); the row at [selectedItemPosition] is shown selected.
 */
class CountryListAdapter(
    val countries: List<CountryItem>,
    private val onCountryClick: (CountryItem) -> Unit,
) : RecyclerView.Adapter<CountryListAdapter.Holder>() {

    /**
     * NO_POSITION is -1, which no row position equals, so nothing is highlighted by default.
     * Setting this does not redraw; the changed rows must be notified.
     */
    var selectedItemPosition = RecyclerView.NO_POSITION

    /**
     * The row is the text view itself, with no wrapping layout.
     */
    class Holder(val label: KawaUiTextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * One spacing value serves all four paddings and the gap between flag and name.
         */
        val padding = parent.resources.getDimensionPixelSize(R.dimen.spacing_default)
        return Holder(KawaUiTextView(parent.context).apply {
            // RecyclerView.LayoutParams so the list accepts them as they are.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val country = countries[position]
        with(holder.label) {
            // Flag on the start side (the right in RTL layouts), sized to the drawable's own
            // bounds.
            setCompoundDrawablesRelativeWithIntrinsicBounds(country.flagRes, 0, 0, 0)
            setTranslatableRes(country.translatableRes)
            // Recomputed on every bind, so a recycled view never keeps an old highlight; e.g. with
            // selectedItemPosition 2, only row 2 is selected and bold.
            isSelected = position == selectedItemPosition
            setTypeface(null, if (isSelected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            // Replaces any listener the recycled view had with one bound to this row's country.
            setOnClickListener { onCountryClick(country) }
        }
    }

    override fun getItemCount(): Int = countries.size
}

/** The redirection dialog's argument for a pick that leads to another app. */
fun com.dornero.features.userengagement.countrylist.domain.CountryListRedirection.toRedirectionParameter() =
    when (this) {
        is com.dornero.features.userengagement.countrylist.domain.CountryListRedirection.RedirectionToApp ->
            com.dornero.router.features.userengagement.countrylist.CountryRedirectionDialogParameter.RedirectionToApp(
                selectedCountry.country.locale, packageName
            )
    }
