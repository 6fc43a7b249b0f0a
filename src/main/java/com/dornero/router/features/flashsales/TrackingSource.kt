/*
 * Names the catalogue's tracking sources, and sourceName returns the constant's name, e.g.
 * "Catalog".
 */
package com.dornero.router.features.flashsales

enum class TrackingSource {
    Catalog,
    FilteredCatalog
}

fun sourceName(source: TrackingSource): String = source.name
