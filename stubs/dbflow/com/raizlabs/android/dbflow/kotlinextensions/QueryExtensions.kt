// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.Where
import kotlin.reflect.KClass

/** The query words as infix functions: select from Model::class where (a and b) limit 1. */
val select: Select
    get() = SQLite.select()

infix fun <T : Any> Select.from(modelClass: KClass<T>): From<T> = from(modelClass.java)

infix fun <T : Any> From<T>.where(sqlOperator: SQLOperator): Where<T> = where(sqlOperator)

infix fun <T : Any> Where<T>.and(sqlOperator: SQLOperator): Where<T> = and(sqlOperator)

infix fun SQLOperator.and(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause(this, sqlOperator)

infix fun <T : Any> Where<T>.limit(limit: Int): Where<T> = limit(limit)
