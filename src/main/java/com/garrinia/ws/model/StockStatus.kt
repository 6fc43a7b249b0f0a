package com.garrinia.ws.model

import androidx.annotation.IntDef

/**
 * Stock state of a product: 0 sold out, 1 in stock, 2 only stock held in carts remains.
 */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class StockStatus
