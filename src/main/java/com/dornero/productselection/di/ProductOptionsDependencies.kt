package com.dornero.productselection.di

import com.dornero.flashsales.core.di.ComponentDependencies

/** What FlashSalesFragment serves the product options picker; the flow's screens read nothing more from it yet. */
interface ProductOptionsDependencies : ComponentDependencies
