package com.dornero.flashsales.core.di

import androidx.fragment.app.Fragment

/**
 * Finds the dependencies a flash-sales screen reads: those of the nearest parent fragment, or else of the activity,
 * that serves them ([HasComponentDependencies]).
 */
object DependencyLookup {

    fun from(fragment: Fragment): Map<Class<out ComponentDependencies>, ComponentDependencies> {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is HasComponentDependencies) return parent.dependencies
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        if (activity is HasComponentDependencies) return activity.dependencies
        throw IllegalStateException("No flash-sales dependencies for $fragment")
    }
}
