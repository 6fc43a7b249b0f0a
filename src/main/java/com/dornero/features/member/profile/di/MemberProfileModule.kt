package com.dornero.features.member.profile.di

import com.dornero.features.member.profile.tracking.MemberProfileTracker
import dagger.Module
import dagger.Provides

/**
 * What the member profile's graph provides beyond the app component: its tracker.
 */
@Module
class MemberProfileModule {
    @Provides
    fun provideTracker(tracker: MemberProfileTracker): MemberProfileTracker = tracker
}
