package com.dornero.flashsales.productdetails.di.catalogdiscovery

import com.dornero.flashsales.core.di.ComponentDependencies

/** What FlashSalesFragment serves the catalogue-discovery results; the flow's screens read nothing more from it yet. */
interface CatalogResultDependencies : ComponentDependencies
