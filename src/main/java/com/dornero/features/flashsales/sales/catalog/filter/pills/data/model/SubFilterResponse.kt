/*
 * One option of a filter, whose integer state drives the selected and disabled flags.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.data.model

import androidx.annotation.Keep
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.SubFilter

@Keep
internal data class SubFilterResponse(
    override val id: String,
    override val title: String,
    override val state: Int,
    override val range: RangeResponse? = null
) : SubFilter {
    /**
     * State 1 means selected and 2 means disabled. Any other value leaves both false, so 0 gives
     * an enabled, unselected option.
     */
    override val isDisabled: Boolean
        get() = state == 2

    val isEnabled: Boolean get() = !isDisabled

    override val isSelected: Boolean
        get() = state == 1
}
