package com.dornero.flashsales.core.di

/** What a flash-sales screen's component reads from its host; each screen's dependencies extend it. */
interface ComponentDependencies
