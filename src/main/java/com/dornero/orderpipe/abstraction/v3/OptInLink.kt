// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

interface OptInLink {
    val anchor: TranslationValue
    val url: TranslationValue
}
