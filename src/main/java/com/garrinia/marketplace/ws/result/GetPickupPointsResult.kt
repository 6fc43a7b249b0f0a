package com.garrinia.marketplace.ws.result

import com.garrinia.ws.model.PickupPoint

/** The pick-up points the cart service found. */
class GetPickupPointsResult(val datas: List<PickupPoint>?)
