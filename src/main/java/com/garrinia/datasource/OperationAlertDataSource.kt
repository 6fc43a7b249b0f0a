/*
 * Stores per-member operation alerts and brand subscriptions in DBFlow tables. Alert calls first
 * fetch the stored member and do nothing, or report false, when none exists. Brand subscriptions
 * are rows of operation ids, written in one asynchronous transaction and read by count.
 */
package com.garrinia.datasource

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.garrinia.model.Member
import com.garrinia.model.OperationAlert
import com.garrinia.model.OperationAlert_Table
import com.garrinia.model.SubscribableBrand
import com.garrinia.model.SubscribableBrand_Table

object OperationAlertDataSource {
    /**
     * One or more matching rows count as subscribed, so duplicate rows do not change the answer.
     */
    fun isBrandSubscribed(operationId: Int) : Boolean {
        return SQLite.selectCountOf()
            .from(SubscribableBrand::class.java)
            .where(SubscribableBrand_Table.operationId.eq(operationId))
            .count() >= 1
    }

    @JvmStatic
    fun isOperationAlertSet(operationAlertId: Int): Boolean {
        val member = MemberDataSource.getMember() ?: return false
        return SQLite.select()
            .from(OperationAlert::class.java)
            .where(OperationAlert_Table.operationAlertId.eq(operationAlertId))
            .and(OperationAlert_Table.memberId.eq(member!!.memberId))
            .querySingle() != null
    }

    @JvmStatic
    fun saveOperationAlert(operationAlertId: Int, isBrandAlert: Boolean) {
        val member: Member = MemberDataSource.getMember() ?: return
        // When this member already has the alert, every row with that alert id is deleted before
        // the new one is saved.
        if (isOperationAlertSet(operationAlertId)) {
            deleteOperationAlert(operationAlertId)
        }
        // Any exception from building or saving the alert is caught and dropped, so the call
        // returns normally.
        try {
            val operationAlert = OperationAlert()
            operationAlert.operationAlertId = operationAlertId
            operationAlert.memberId = member.memberId
            operationAlert.isBrandAlert = isBrandAlert
            operationAlert.save()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun subscribeBrands(operations: IntArray) {
        AppDatabase.getDatabase()
            .beginTransactionAsync { wrapper -> insertSubscribableBrands(operations, wrapper) }
            .build()
            .execute()
    }

    private fun insertSubscribableBrands(operations: IntArray, wrapper: DatabaseWrapper) {
        // One SubscribableBrand instance is reused: each pass changes its operation id and inserts
        // it as a new row through the transaction's wrapper.
        val insert = SubscribableBrand()
        for (operationId in operations) {
            insert.operationId = operationId
            insert.insert(wrapper)
        }
    }

    fun deleteOperationAlert(operationAlertId: Int) {
        SQLite.delete()
            .from(OperationAlert::class.java)
            .where(OperationAlert_Table.operationAlertId.eq(operationAlertId))
            .execute()
    }

    /**
     * The count query runs when the Single is subscribed to, not when this method is called.
     */
    fun observeBrandSubscription(operationId: Int): io.reactivex.Single<Boolean> = io.reactivex.Single
        .fromCallable { isBrandSubscribed(operationId) }

    fun unsubscribeBrand(operationId: Int) {
        SQLite.delete()
            .from(SubscribableBrand::class.java)
            .where(SubscribableBrand_Table.operationId.eq(operationId))
            .async()
            .execute()
    }
}
