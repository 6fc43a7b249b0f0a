package com.dornero.flashsales.productdetails.di.ecopart

import com.dornero.flashsales.core.di.ComponentDependencies

/** What FlashSalesFragment serves the eco-participation sheet; the flow's screens read nothing more from it yet. */
interface EcoPartDependencies : ComponentDependencies
