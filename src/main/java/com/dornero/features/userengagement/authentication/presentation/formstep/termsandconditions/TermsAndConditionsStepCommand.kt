/*
 * Terms-and-conditions step command requesting a registration confirmation dialog for the given
 * email address.
 */
package com.dornero.features.userengagement.authentication.presentation.formstep.termsandconditions

internal sealed interface TermsAndConditionsStepCommand {
    data class ShowRegistrationConfirmationDialog(val emailAddress: String) :
        TermsAndConditionsStepCommand
}
