package filterresult

import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterResult
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** The filters the pills hand to their host. */
@Parcelize
data class FilterListParameter(val filters: List<FilterResult>) : ParcelableParameter
