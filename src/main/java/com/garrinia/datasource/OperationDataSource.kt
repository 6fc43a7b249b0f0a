/*
 * Wraps the operation and catalog web services, filling in the site id, country id and the summed
 * id of all categories that the listing calls need, so callers pass only operation-specific ids.
 * Each method forwards straight to one service call and returns its result as is, with no
 * threading or error handling added here.
 */
package com.garrinia.datasource

import com.garrinia.model.Category
import com.garrinia.ws.result.EnterMkpOperationResult
import com.garrinia.ws.result.operation.EnterOperationResult
import com.garrinia.ws.result.operation.GetCustomOperationsResult
import com.garrinia.ws.result.operation.GetOperationsResult
import com.garrinia.ws.service.CatalogDataRetrofitService
import com.garrinia.ws.service.OperationService

class OperationDataSource(
    private val operationService: OperationService,
    private val catalogDataRetrofitService: CatalogDataRetrofitService,
    private val siteId: Int,
    private val countryId: Int
) {

    fun getOperations(): io.reactivex.h<GetOperationsResult> =
            operationService.getOperations(siteId, Category.getSumIdOfAllCategories(), countryId)

    fun getCustomOperations(): io.reactivex.h<GetCustomOperationsResult> =
            catalogDataRetrofitService.getCustomOperations(siteId, Category.getSumIdOfAllCategories())

    fun enterMarketplaceOperation(mktOperationId: Int, operationId: String): io.reactivex.h<EnterMkpOperationResult> =
            catalogDataRetrofitService.enterMarketplaceOperation(mktOperationId, operationId, siteId, countryId)

    /**
     * Only the operation id is sent; site and country are not added for this call.
     */
    fun enterOperation(operationId: Int): io.reactivex.h<EnterOperationResult> =
            catalogDataRetrofitService.enterOperation(operationId)


}
