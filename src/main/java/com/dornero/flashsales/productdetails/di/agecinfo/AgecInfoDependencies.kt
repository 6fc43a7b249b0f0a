/*
 * Declares what the Agec info component requires: a CartObserver, used under the alias
 * AgecInfoProvider, and the translation tool.
 */
package com.dornero.flashsales.productdetails.di.agecinfo

import com.dornero.flashsales.core.di.ComponentDependencies
import com.dornero.vpcore.translation.tool.TranslationTool
import com.dornero.flashsales.core.CartObserver as AgecInfoProvider

interface AgecInfoDependencies : ComponentDependencies {
    val agecInfoProvider: AgecInfoProvider
    val translationTool: TranslationTool
}
