package com.garrinia.ws.service

/**
 * The data host's service for the stock of the products of the older catalog, created from the authenticated data-host Retrofit
 * (OldCatalogStockServiceModule).
 */
interface OldCatalogStockService
