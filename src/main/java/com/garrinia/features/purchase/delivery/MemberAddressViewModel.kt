/*
 * Wraps two member address operations in Rx Singles that run on the io scheduler and deliver on
 * the main thread. Adding goes through MemberDataSource2 and yields a list of addresses. Updating
 * copies the address fields into an UpdateMemberAddressParam, sends it through the address service
 * and yields an address book result. The ViewModel holds no state and subscribes to nothing, so
 * callers own each subscription and its disposal.
 */
package com.garrinia.features.purchase.delivery

import androidx.lifecycle.ViewModel
import com.garrinia.datasource.MemberDataSource2
import com.garrinia.features.purchase.network.model.UpdateMemberAddressParam
import com.garrinia.ws.service.MemberAddressRetrofitService as MemberAddressService
import com.garrinia.ws.model.MemberAddress
import com.garrinia.ws.result.address.GetAddressBookResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class MemberAddressViewModel(
    private val memberRetrofitDataSource: MemberDataSource2,
    private val memberAddressService: MemberAddressService
) : ViewModel() {

    fun saveMemberAddress(newAddress: MemberAddress): Single<List<MemberAddress>> =
        memberRetrofitDataSource.addAddress(newAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun updateMemberAddress(address: MemberAddress): Single<GetAddressBookResult> =
        memberAddressService.updateAddress(
            UpdateMemberAddressParam(
                id = address.sequence,
                firstName = address.firstName,
                lastName = address.lastName,
                address1 = address.address1,
                address2 = address.address2,
                address3 = address.address3,
                zipCode = address.zipCode,
                city = address.city,
                digicode = address.digicode,
                floor = address.floor,
                state = address.state,
                companyName = address.companyName,
                telephone = address.telephone,
                addressName = address.addressName,
                isFavorite = address.isFavorite
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
