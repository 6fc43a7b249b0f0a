package com.garrinia.vpcore.validation.model.error

/**
 * The account belongs to other sites (crossSiteIdList): the member signs in on one of them.
 */
class CrossLoginException(
    resultCode: Int,
    msgKey: String?,
    val email: String,
    val crossSiteIdList: List<Int>
) : ValidationException(resultCode, msgKey)
