package com.dornero.flashsales.productdetails.di.delivery

import com.dornero.flashsales.core.di.ComponentDependencies

/** What FlashSalesFragment serves the delivery information sheet; the flow's screens read nothing more from it yet. */
interface DeliveryInfoDependencies : ComponentDependencies
