/*
 * Registration fragment names for routing, holding only the confirmation dialog entry.
 */
package com.dornero.router.features.userengagement.registration;

import com.dornero.vpcore.route.link.fragment.FragmentName;

public enum RegistrationFragments implements FragmentName {
    RegistrationConfirmationDialogFragment;
}
