package com.dornero.features.postsales.personal.data.route

import com.dornero.vpcore.route.link.fragment.FragmentName

/**
 * The personal data feature's fragments, as PersonalDataFragmentMapper maps them.
 */
enum class PersonalDataFragmentName : FragmentName {
    PersonalData,
}
