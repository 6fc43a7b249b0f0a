package com.dornero.router.features.account

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.Parcelize

/**
 * The member's account pages a MyAccountPage link opens; each feature maps the pages it shows
 * (the account screen's pages: CommunicationRoutes, PersonalDataAccountPageMapper). The page is also the link's parameter, so that
 * the screen knows which page to show.
 */
@Parcelize
enum class MyAccountPageType : ActivityName, ParcelableParameter {
    PAGE_MEMBER_DATA,
    PAGE_ADDRESS,
    PAGE_ORDERS,
    PAGE_COMMUNICATIONS,
    PAGE_COM_OTHER,
    PAGE_COM_VP,
    PAGE_COM_BRANDS,
    PAGE_SUBSCRIPTIONS,
    PAGE_REFUNDS,
}
