package com.dornero.flashsales.home.di

import com.dornero.flashsales.core.di.ComponentDependencies

/** What FlashSalesFragment serves the sale home; the flow's screens read nothing more from it yet. */
interface SalesHomeDependencies : ComponentDependencies
