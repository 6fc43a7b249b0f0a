/*
 * Shows a filter's options as a single- or multiple-choice alert list and keeps the checks in a
 * boolean array indexed like the options. It reports the outcome to the parent fragment manager as
 * a fragment result. Subclasses only switch singleChoice.
 */
package com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterResult
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import filterdialog.FilterDialogParameter

/**
 * A filter's dialog ([FilterDialogParameter] as its argument): its values to pick, handed back to the pills
 * under "add" ([FilterResult]), "clear_all" or "cancel".
 */
abstract class BaseFilterDialogFragmentV2 : DialogFragment() {

    /** Whether one value only may be picked. */
    protected open val singleChoice = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val parameter = RouteBundles.getParameter<FilterDialogParameter>(requireArguments())
        // Disabled options are dropped unless already selected, so a current pick can still be
        // removed.
        val options = parameter.sections.flatMap { it.options }.filter { !it.isDisabled || it.isSelected }
        val picked = options.map { it.isSelected }.toBooleanArray()
        val titles = options.map { it.title }.toTypedArray()
        val builder = AlertDialog.Builder(requireContext()).setTitle(parameter.name)
        if (singleChoice) {
            // indexOf gives -1 when nothing is picked, leaving no row checked; clearing the array
            // before each tap keeps exactly one value true.
            builder.setSingleChoiceItems(titles, picked.indexOf(true)) { _, which -> picked.fill(false); picked[which] = true }
        } else {
            builder.setMultiChoiceItems(titles, picked) { _, which, checked -> picked[which] = checked }
        }
        return builder
            .setPositiveButton(R.string.filters_show_results) { _, _ ->
                send("add", FilterResult(parameter.id, options.filterIndexed { index, _ -> picked[index] }.map { it.id }))
            }
            .setNegativeButton(R.string.filters_reset) { _, _ -> send("clear_all", null) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or a tap outside the dialog reports cancel, with no result.
        send("cancel", null)
    }

    private fun send(key: String, result: FilterResult?) = parentFragmentManager.setFragmentResult(key, RouteBundles.toBundle(result))
}
