package com.dornero.flashsales.core.di

/** A host (FlashSalesFragment, the product page's screen) that serves its flash-sales screens their dependencies. */
interface HasComponentDependencies {
    var dependencies: Map<Class<out ComponentDependencies>, ComponentDependencies>
}
