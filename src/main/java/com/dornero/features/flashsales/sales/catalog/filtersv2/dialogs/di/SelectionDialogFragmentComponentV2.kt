/*
 * Declares a Dagger component in the filter dialog scope with no modules or dependencies, created
 * only through its empty builder.
 */
package com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.di

import com.dornero.features.flashsales.sales.catalog.filter.dialogs.di.FilterDialogScope
import dagger.Component

@FilterDialogScope
@Component
interface SelectionDialogFragmentComponentV2 {

    @Component.Builder
    interface Builder {
        fun build(): SelectionDialogFragmentComponentV2
    }
}
