package com.dornero.features.userengagement.popincommon.data.remote

/**
 * The kinds of pop-in the feed sends, each with the integer its JSON popinType holds (numbered in the order
 * [PopInDeserializer] reads them).
 */
enum class PopInType(val typeOrdinal: Int) {
    WELCOME(0),
    PERSO(1),
    BIRTH_DATE(2),
    ADOT_BANNER(3),
    TERMS_AND_CONDITIONS_POP_IN(4);

    companion object {
        fun all(): List<PopInType> = entries
    }
}
