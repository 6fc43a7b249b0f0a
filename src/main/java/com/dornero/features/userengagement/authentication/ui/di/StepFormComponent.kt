package com.dornero.features.userengagement.authentication.ui.di

import dagger.Component
import fourthstep.FourthStepViewModel
import thirdstep.ThirdStepViewModel

/**
 * Has no modules and a builder with only build(), so every factory below must be built from this graph alone
 * within AuthenticationScope.
 */
@Component
@AuthenticationScope
interface StepFormComponent {

    @Component.Builder
    interface Builder {
        fun build(): StepFormComponent
    }

    fun fourthStepViewModelFactory(): FourthStepViewModel.Factory
    fun loginViewModelFactory(): com.dornero.features.userengagement.authentication.presentation.formstep.login.LoginViewModel.Factory
    fun termsAndConditionsViewModelFactory(): com.dornero.features.userengagement.authentication.presentation.formstep.termsandconditions.TermsAndConditionsViewModel.Factory
    fun thirdStepViewModelFactory(): ThirdStepViewModel.Factory
    fun fifthStepViewModelFactory(): fifthstep.FifthStepViewModel.Factory
}
