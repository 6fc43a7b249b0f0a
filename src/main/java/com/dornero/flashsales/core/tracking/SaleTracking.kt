/*
 * Maps how a catalogue was opened to its tracking source. Any Filtered parameter becomes
 * FilteredCatalog, and Unfiltered becomes Catalog.
 */
package com.dornero.flashsales.core.tracking

import com.dornero.router.features.flashsales.ParameterSource
import com.dornero.router.features.flashsales.TrackingSource

fun toTrackingSource(source: ParameterSource): TrackingSource = when (source) {
    is ParameterSource.Filtered -> TrackingSource.FilteredCatalog
    ParameterSource.Unfiltered -> TrackingSource.Catalog
}
