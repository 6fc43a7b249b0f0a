package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

/** A brand of the order the member may subscribe to: nothing reads its fields yet. */
@Keep
class SubscribableBrandResponse
