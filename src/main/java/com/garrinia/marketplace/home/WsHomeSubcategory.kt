package com.garrinia.marketplace.home

/** A marketplace home sub-category as the service sends it. */
class WsHomeSubcategory(val id: Int)
