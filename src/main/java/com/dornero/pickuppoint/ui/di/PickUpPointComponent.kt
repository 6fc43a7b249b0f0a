package com.dornero.pickuppoint.ui.di

import com.dornero.pickuppoint.ui.PickUpPointActivity
import com.dornero.pickuppoint.ui.PickUpPointListFragment
import com.dornero.pickuppoint.ui.PickUpPointMapFragment
import com.dornero.pickuppoint.ui.filters.FilterBottomSheetDialogFragment

/** The pick-up point screen's graph, one per PickUpPointActivity: its map, list and type filter sheet share its search. */
abstract class PickUpPointComponent {
    abstract fun inject(activity: PickUpPointActivity)
    abstract fun inject(fragment: PickUpPointListFragment)
    abstract fun inject(fragment: PickUpPointMapFragment)
    internal abstract fun inject(fragment: FilterBottomSheetDialogFragment)
}
