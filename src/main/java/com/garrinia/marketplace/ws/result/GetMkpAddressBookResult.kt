package com.garrinia.marketplace.ws.result

import com.garrinia.marketplace.purchase.model.address.MkpMemberAddress

/** The member's address book for the marketplace cart. */
class GetMkpAddressBookResult(val datas: List<MkpMemberAddress>?)
