package com.dornero.flashsales.productdetails.di.reinsurance

import com.dornero.flashsales.core.di.ComponentDependencies

/** What FlashSalesFragment serves the reinsurance sheet; the flow's screens read nothing more from it yet. */
interface ReinsuranceDependencies : ComponentDependencies
