package com.dornero.flashsales.productdetails.di.multipayment

import com.dornero.flashsales.core.di.ComponentDependencies
import com.dornero.vpcore.translation.tool.TranslationTool

/**
 * Declares that the multi-payment component requires only the translation tool.
 */
interface MultiPaymentDependencies : ComponentDependencies {
    val translationTool: TranslationTool
}
