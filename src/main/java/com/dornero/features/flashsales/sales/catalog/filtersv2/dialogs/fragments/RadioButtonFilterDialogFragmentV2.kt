package com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.fragments

import com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.BaseFilterDialogFragmentV2

/** A radio filter's dialog: one value is picked. */
class RadioButtonFilterDialogFragmentV2 : BaseFilterDialogFragmentV2() {
    override val singleChoice = true
}
