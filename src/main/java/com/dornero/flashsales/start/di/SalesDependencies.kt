package com.dornero.flashsales.start.di

import com.dornero.flashsales.core.di.ComponentDependencies

/** What FlashSalesFragment serves the sales flow's start; the flow's screens read nothing more from it yet. */
interface SalesDependencies : ComponentDependencies
