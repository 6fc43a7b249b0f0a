/*
 * Carries a filter's dialog state through routes as parcelable values: a dialog holds sections,
 * each section holds options, and from copies a domain section into this shape. Being @Parcelize,
 * every field type must itself be parcelable.
 */
package filterdialog

import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.FilterSection
import com.dornero.flashsales.core.model.SaleTheme
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** What a filter's dialog shows: the filter [id] named [name] and its sections' values. */
@Parcelize
data class FilterDialogParameter(
    val type: Filter.FilterType,
    val id: String,
    val name: String,
    val sections: List<FilterSectionParameter>,
    val hasTooltip: Boolean,
    val theme: SaleTheme
) : ParcelableParameter

@Parcelize
data class FilterSectionParameter(val title: String, val options: List<FilterOptionParameter>) : ParcelableParameter {
    companion object {
        /**
         * Keeps the options' order and copies only their id, title and both flags; an empty option
         * list gives an empty section.
         */
        fun from(section: FilterSection) =
            FilterSectionParameter(section.title, section.options.map { FilterOptionParameter(it.id, it.title, it.isSelected, it.isDisabled) })
    }
}

/**
 * The flags are copied at mapping time, so later changes to the domain section do not reach them.
 */
@Parcelize
data class FilterOptionParameter(val id: String, val title: String, val isSelected: Boolean, val isDisabled: Boolean) : ParcelableParameter
