package com.garrinia.marketplace.ws.result

import com.garrinia.marketplace.purchase.model.address.MkpMemberAddress

/** The member's marketplace address book, as the member service answers a read or a save. */
class LegacyGetMkpAddressBookResult(val datas: List<MkpMemberAddress>?)
