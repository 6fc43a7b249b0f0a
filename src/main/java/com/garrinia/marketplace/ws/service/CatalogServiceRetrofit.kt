package com.garrinia.marketplace.ws.service

/** The marketplace's Retrofit service of this name; its endpoints come with the screens that call them. */
interface CatalogServiceRetrofit
