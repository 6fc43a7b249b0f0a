/*
 * Wraps the member address and subscription Retrofit services, reducing each response wrapper to
 * its list. A null address list makes the Single fail. A null subscription list becomes an empty
 * list.
 */
package com.garrinia.datasource

import com.garrinia.ws.model.MemberAddress
import com.garrinia.ws.result.address.GetAddressBookResult
import com.garrinia.ws.result.alerts.GetSubscriptionsResult
import com.garrinia.ws.result.alerts.MemberSubscription
import com.garrinia.ws.service.MemberAddressRetrofitService
import com.garrinia.ws.service.MemberSubscriptionsRetrofitService
import io.reactivex.Single

class MemberDataSource2(
    private val memberAddressRetrofitService: MemberAddressRetrofitService,
    private val memberSubscriptionsService: MemberSubscriptionsRetrofitService
) {


    /**
     * The list emitted is the datas list carried by the add call's GetAddressBookResult response.
     */
    fun addAddress(memberAddress: MemberAddress): Single<List<MemberAddress>> {
        return memberAddressRetrofitService.addAddress(memberAddress).map {this.extractAddresses(it)}
    }

    fun getSubscriptions(): Single<List<MemberSubscription>> {
        return memberSubscriptionsService.subscriptions.map {this.extractSubscriptions(it)}
    }

    private fun extractAddresses(getAddressBook: GetAddressBookResult): List<MemberAddress> {
        // The address list is passed through without an empty-list default: a null list fails the Single.
        return getAddressBook.datas!!
    }

    private fun extractSubscriptions(getSubscriptions: GetSubscriptionsResult): List<MemberSubscription> {
        // toList turns the datas into a List, and null maps to emptyList so the Single still
        // succeeds.
        return getSubscriptions.datas?.toList() ?: emptyList()
    }
}
