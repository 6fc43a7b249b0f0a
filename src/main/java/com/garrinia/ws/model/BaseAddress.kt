package com.garrinia.ws.model

import androidx.annotation.Keep

/**
 * What every postal address of the member has, whichever service sends it: the person, the street lines,
 * the town and how to reach the door.
 */
@Keep
open class BaseAddress {
    var firstName: String? = null
    var lastName: String? = null
    var address1: String? = null
    var address2: String? = null
    var address3: String? = null
    var zipCode: String? = null
    var city: String? = null
    var digicode: String? = null
    var floor: Int? = null
    var state: String? = null
    var companyName: String? = null
    var telephone: String? = null
}
