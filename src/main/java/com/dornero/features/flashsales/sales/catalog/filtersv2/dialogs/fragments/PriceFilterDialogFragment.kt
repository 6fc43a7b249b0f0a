package com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.fragments

import com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.BaseFilterDialogFragmentV2

/** A filter's dialog, its values listed to pick from. */
class PriceFilterDialogFragment : BaseFilterDialogFragmentV2()
