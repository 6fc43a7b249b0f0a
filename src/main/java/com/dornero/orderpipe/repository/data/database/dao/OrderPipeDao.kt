/*
 * Declares the Room access for stored orders: a lookup by id exposed as an RxJava Completable and
 * a suspending insert of one entity.
 */
package com.dornero.orderpipe.repository.data.database.dao

import com.dornero.orderpipe.repository.data.database.entity.OrderPipeEntity as DeliveryInformationViewHolder
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable

@Dao
interface OrderPipeDao {
    @Query("")
    fun findOrder(id: Int): Completable

    @Insert
    suspend fun insertOrder(deliveryInformation: DeliveryInformationViewHolder)
}
