package com.dornero.flashsales.productdetails.di.vbi

import com.dornero.flashsales.core.di.ComponentDependencies
import com.dornero.vpcore.translation.tool.TranslationTool

/**
 * Declares that the VBI terms component requires only the translation tool.
 */
interface VbiTermsDependencies : ComponentDependencies {
    val translationTool: TranslationTool
}
