package com.garrinia.marketplace.home

/** A marketplace home category as the service sends it. */
class WsHomeCategory(val id: Int)
