package com.dornero.features.member.profile.di

import com.garrinia.injection.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component
interface MemberProfileComponent {

    /**
     * This factory declares only create(), and the component declares no members.
     */
    @Component.Factory
    interface Factory {
        fun create(): MemberProfileComponent
    }
}
