/*
 * Builds StepFormComponent from the application component; being a function object, it is passed
 * straight to lazy, so each StepFormActivity builds its component once, on first use.
 */
package com.garrinia.features.userengagement.registration.ui.stepform

import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.userengagement.registration.ui.stepform.di.StepFormComponent
import com.garrinia.features.userengagement.registration.ui.stepform.di.StepFormComponentBuilder

internal object StepFormComponentProvider : () -> StepFormComponent {
    override fun invoke(): StepFormComponent = StepFormComponentBuilder
        .builder()
        .appComponent(ApplicationComponentHolder.getComponent())
        .build()
}
