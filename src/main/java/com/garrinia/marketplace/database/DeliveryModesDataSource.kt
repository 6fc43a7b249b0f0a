package com.garrinia.marketplace.database

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The deliveries chosen while the delivery step lasts: one [ShippingOptionEntity] per shipping group of each
 * merchant, kept in memory until the step confirms them.
 */
class DeliveryModesDataSource {

    private val options = mutableListOf<ShippingOptionEntity>()

    /** Starts over for a cart of [merchantCount] merchants: nothing is chosen. */
    fun initDeliveryModes(merchantCount: Int): Completable = Completable.fromAction {
        synchronized(options) { options.clear() }
    }

    fun merchantHasShippingOptions(merchantIndex: Int): Single<Boolean> =
        Single.fromCallable { synchronized(options) { options.any { it.merchantIndex == merchantIndex } } }

    /** One empty slot per shipping group of the merchant. */
    fun saveSelectedOptions(groupCount: Int, merchantIndex: Int): Completable = Completable.fromAction {
        synchronized(options) {
            options.removeAll { it.merchantIndex == merchantIndex }
            repeat(groupCount) { options.add(ShippingOptionEntity(merchantIndex, it)) }
        }
    }

    fun saveSelectedDeliveryMode(optionId: Int, amount: Float, merchantIndex: Int, groupIndex: Int): Completable =
        Completable.fromAction {
            slot(merchantIndex, groupIndex).apply {
                this.optionId = optionId
                this.amount = amount
            }
        }

    fun deselectShippingOption(merchantIndex: Int, groupIndex: Int): Completable = Completable.fromAction {
        slot(merchantIndex, groupIndex).apply {
            optionId = 0
            amount = 0f
            address = null
        }
    }

    fun saveShippingAddress(address: AddressEntity?, merchantIndex: Int, groupIndex: Int): Completable =
        Completable.fromAction { slot(merchantIndex, groupIndex).address = address }

    /** The fees of every delivery chosen. */
    fun getTotalFees(): Single<Float> = Single.fromCallable { synchronized(options) { options.sumOf { it.amount.toDouble() }.toFloat() } }

    /** The deliveries chosen, merchant by merchant. */
    fun getShippingOptions(): Observable<ShippingOptionEntity> =
        Observable.defer { Observable.fromIterable(synchronized(options) { options.filter { it.optionId != 0 } }) }

    private fun slot(merchantIndex: Int, groupIndex: Int): ShippingOptionEntity = synchronized(options) {
        options.find { it.merchantIndex == merchantIndex && it.groupIndex == groupIndex }
            ?: ShippingOptionEntity(merchantIndex, groupIndex).also { options.add(it) }
    }
}
