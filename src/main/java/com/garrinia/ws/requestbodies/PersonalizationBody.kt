package com.garrinia.ws.requestbodies

import androidx.annotation.Keep

/**
 * Body of POST 2.0/member/acceptpersopopin: whether the member accepts personalization.
 */
@Keep
data class PersonalizationBody(val status: Boolean)
