/*
 * A status timeline, held as a non-null list of TimelineEvent entries.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface StatusTimeline {
    val events: List<TimelineEvent>
}
