package com.garrinia.marketplace.ws.result

import com.garrinia.marketplace.purchase.model.CartDetail

/** The marketplace cart's detail; no datas is an empty cart. */
class GetCartDetailResult(val datas: CartDetail?)
