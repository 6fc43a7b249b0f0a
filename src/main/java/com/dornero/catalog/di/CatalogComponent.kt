package com.dornero.catalog.di

import com.dornero.catalog.ui.CatalogBottomSheetFragment
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.translation.tool.TranslationTool

/** What the catalogue's sheets are injected with, as the catalogue hosting them gives it. */
interface CatalogDependencies : com.dornero.flashsales.core.di.ComponentDependencies {
    val translationTool: TranslationTool
    val linkRouter: LinkRouter
}

internal interface CatalogComponent {
    fun inject(fragment: CatalogBottomSheetFragment)
}
