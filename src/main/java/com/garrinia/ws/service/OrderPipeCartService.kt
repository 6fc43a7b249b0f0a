package com.garrinia.ws.service

/**
 * The data host's service for the order pipe's cart, created from the authenticated data-host Retrofit
 * (OrderPipeCartServiceModule).
 */
interface OrderPipeCartService
