package com.garrinia.datasource

import com.garrinia.ws.model.MemberAddress
import com.garrinia.ws.result.address.GetAddressBookResult
import com.garrinia.ws.result.alerts.GetSubscriptionsResult
import com.garrinia.ws.result.alerts.MemberSubscription
import com.garrinia.ws.service.MemberAddressRetrofitService
import com.garrinia.ws.service.MemberSubscriptionsRetrofitService
import io.reactivex.h

class MemberDataSource2(
    private val memberAddressRetrofitService: MemberAddressRetrofitService,
    private val memberSubscriptionsService: MemberSubscriptionsRetrofitService
) {


    fun addAddress(memberAddress: MemberAddress): h<List<MemberAddress>> {
        return memberAddressRetrofitService.addAddress(memberAddress).map {this.extractAddresses(it)}
    }

    fun getSubscriptions(): h<List<MemberSubscription>> {
        return memberSubscriptionsService.subscriptions.map {this.extractSubscriptions(it)}
    }

    private fun extractAddresses(getAddressBook: GetAddressBookResult): List<MemberAddress> {
        // The address list is passed through without a null or empty check.
        return getAddressBook.datas
    }

    private fun extractSubscriptions(getSubscriptions: GetSubscriptionsResult): List<MemberSubscription> {
        // A null list becomes an empty list, so subscribers always receive a list.
        return getSubscriptions.datas?.toList() ?: emptyList()
    }
}
