package zl

import com.dornero.pickuppoint.abstraction.dto.PickUpPointType
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** The pick-up point types the filter sheet opens with (none: no filter). */
@Parcelize
data class FilterParameter(val filter: List<PickUpPointType>) : ParcelableParameter
