package com.dornero.flashsales.ui.di

import com.dornero.flashsales.core.di.ComponentDependencies

/** What FlashSalesFragment serves the master-detail flow (catalogue and product); the flow's screens read nothing more from it yet. */
interface MasterDetailFlowDependencies : ComponentDependencies
