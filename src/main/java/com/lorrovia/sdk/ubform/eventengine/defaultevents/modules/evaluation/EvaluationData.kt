/*
 * Default helpers for rule evaluation. matchesRule checks whether a comparison result satisfies
 * the rule's operator, and evaluateLogic turns that boolean into the next step for AND or OR.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.evaluation

import rule.ComparisonResult
import rule.ComparisonRule
import rule.EvaluationResult
import rule.LogicOperator

internal interface EvaluationData {
    /**
     * A false condition fails fast under AND but gives NEXT_FALSE under OR. A true condition gives
     * NEXT_TRUE. Any other operator fails fast.
     */
    fun evaluateLogic(condition: Boolean, logicOperator: LogicOperator): EvaluationResult? =
        when (logicOperator) {
            LogicOperator.AND ->
                if (!condition) EvaluationResult.FAST_FAIL else EvaluationResult.NEXT_TRUE

            LogicOperator.OR ->
                if (!condition) EvaluationResult.NEXT_FALSE else EvaluationResult.NEXT_TRUE
            else ->
                EvaluationResult.FAST_FAIL
        }

    /**
     * Example: LOWER matches LOWER_THAN, EQUAL_OR_LOWER_THAN and NOT_EQUAL, but not EQUAL.
     * Unlisted results never match.
     */
    fun matchesRule(eventValue: ComparisonResult, ruleOperator: ComparisonRule): Boolean =
        when (eventValue) {
            ComparisonResult.EQUAL -> ruleOperator == ComparisonRule.EQUAL || ruleOperator == ComparisonRule.EQUAL_OR_GREATER_THAN || ruleOperator == ComparisonRule.EQUAL_OR_LOWER_THAN
            ComparisonResult.LOWER -> ruleOperator == ComparisonRule.NOT_EQUAL || ruleOperator == ComparisonRule.LOWER_THAN || ruleOperator == ComparisonRule.EQUAL_OR_LOWER_THAN
            ComparisonResult.GREATER -> ruleOperator == ComparisonRule.NOT_EQUAL || ruleOperator == ComparisonRule.GREATER_THAN || ruleOperator == ComparisonRule.EQUAL_OR_GREATER_THAN
            else -> false
        }
}
