package com.garrinia.ws.service

import com.garrinia.ws.callbacks.ServiceCallback
import com.garrinia.ws.result.catalog.GetOnePageProductsResult
import com.garrinia.ws.volley.Requestable
import com.garrinia.ws.volley.WsRequest

/**
 * The catalog's web services on the data host.
 */
object CatalogService {

    /**
     * The products of a one-page sale [operationId] (the delivery pass is sold as one).
     */
    fun getOnePageProducts(operationId: Int, requestable: Requestable, callback: ServiceCallback<GetOnePageProductsResult>) =
        WsRequest.get("2.0/catalog/getonepageproducts/$operationId", requestable, GetOnePageProductsResult::class.java, callback)
}
