/*
 * Describes the category banner answer. Its datas hold a picto, optional tree modules whose
 * properties may list categories, and a flat category list. The category screen reads the tree
 * modules.
 */
package com.dornero.features.catalogdiscovery.browsecategory.abstraction

import com.dornero.features.catalogdiscovery.abstraction.Item

enum class CategoryType { CategoryTree }

interface Banner {
    val datas: CategoryNavigation?
}

interface CategoryNavigation {
    val picto: String
    val modules: List<CategoryTree>?
    val categories: List<Item>
}

interface CategoryTree {
    val properties: CategoryTreeProperties
}

interface CategoryTreeProperties {
    val categories: List<Item>?
}
