package com.dornero.features.orders.listrevamp.domain.dto

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * The member's orders, loaded page by page as the list is scrolled.
 */
typealias OrdersPagingData = Flow<PagingData<Order>>
