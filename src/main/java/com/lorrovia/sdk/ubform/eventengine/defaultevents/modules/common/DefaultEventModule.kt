/*
 * Describes one default-event rule. It carries a type, string extras, a value of type T,
 * comparison and logic operators, and a suspending evaluate that may return null.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common

import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.evaluation.EvaluationData
import rule.ComparisonRule
import rule.DefaultEventType
import rule.EvaluationResult
import rule.LogicOperator

internal interface DefaultEventModule<T : Any> {

    val type: DefaultEventType
    val extras: Map<String, String>

    fun getValue(): T
    fun getRuleOperator(): ComparisonRule
    fun getLogicOperator(): LogicOperator

    suspend fun evaluate(evaluationData: EvaluationData): EvaluationResult?
}
