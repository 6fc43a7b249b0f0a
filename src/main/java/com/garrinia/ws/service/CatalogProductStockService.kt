package com.garrinia.ws.service

/**
 * The catalog's service for the stock of a product family's products, created from a Retrofit by
 * CatalogProductStockServiceFactory.
 */
interface CatalogProductStockService
