package com.dornero.pickuppoint.abstraction.dto

/** The kinds of pick-up point a search can be narrowed to; UNKNOWN for a kind the app does not know. */
enum class PickUpPointType {
    UNKNOWN,
    PARCEL_LOCKER,
    SHOP,
    POST_OFFICE
}
