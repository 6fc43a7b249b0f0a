package com.garrinia.app.injection

import android.content.Context
import android.content.SharedPreferences
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.schedulers.SchedulersProvider

// The application component's services under the names the order pipe's hand-built injectors call them.

/** The application component the order pipe's pages build their parts from: the app's own. */
val ApplicationComponent.applicationComponent: ApplicationComponent
    get() = this

fun ApplicationComponent.linkRouter(): Router = linkRouter

fun ApplicationComponent.coroutineDispatchers(): SchedulersProvider.CoroutineDispatchers = coroutineDispatchers

/** The app's default preferences. */
fun ApplicationComponent.sharedPreferences(): SharedPreferences =
    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

fun ApplicationComponent.appFeatures(): appfeatures.AppFeatures = appfeatures.AppFeatures(context)

fun ApplicationComponent.abTesting(): abtestingpreferences.AbTesting = abtestingpreferences.AbTesting(sharedPreferences())

private val popovers = popover.PopoverManager()

fun ApplicationComponent.popoverManager(): popover.PopoverManager = popovers
