/*
 * Holds the member's address book, a nullable list of MemberAddress, as a WsMsgResult.
 */
package com.garrinia.ws.result.address

import androidx.annotation.Keep

import com.garrinia.ws.model.MemberAddress
import com.garrinia.ws.result.WsMsgResult

@Keep
data class GetAddressBookResult(@JvmField val datas: ArrayList<MemberAddress>?) : WsMsgResult()
