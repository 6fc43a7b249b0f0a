package com.dornero.flashsales.productdetails.di.container

import com.dornero.flashsales.core.di.ComponentDependencies

import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.locale.LocaleManager

/** What the product page gives the sheets it hosts. */
interface ProductsContainerDependencies : ComponentDependencies {
    val translationTool: TranslationTool
    val linkRouter: LinkRouter
    val accountManager: LocaleManager
}
