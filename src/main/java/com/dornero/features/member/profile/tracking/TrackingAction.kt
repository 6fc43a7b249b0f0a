/*
 * Maps each profile menu entry to the Click Name that MemberProfileTracker.trackClick sends;
 * trackClick puts only clickName into the event, so renaming a constant keeps the reported value
 * while editing a clickName changes it.
 */
package com.dornero.features.member.profile.tracking

/**
 * The member profile's menu entries, as the profile's clicks are tracked.
 */
enum class TrackingAction(val clickName: String) {
    MyAccountOrders("My orders"),
    MyAccountAddressBook("My addresses"),
    MyAccountPersonalData("My personal data"),
    MyAccountPaymentMethods("My payment methods"),
    Vouchers("My vouchers"),
    MyAccountFavorites("My favourite brands"),
    MyAccountCommunications("My communications"),
    Sponsorship("Sponsorship"),
    LeClub("Le Club"),
    Premium("Premium"),
    HelpAndContact("Help and contact"),
    AboutApp("About the app"),
    LogOut("Log out"),
    LegalNotice("Terms and conditions"),
    WebLink("Web link"),
    Faciliti("FaciliTi"),
}
