/*
 * Fetches view models through a ViewModelProvider built on the owner with the given factory, so
 * the owner's store keeps one instance per class and the factory only runs when none is held yet.
 * Every other function here forwards to obtainViewModel. A fragment used as owner gets its own
 * instance, while the activity forms let every fragment of an activity reach the same one.
 */
package com.garrinia.core.utils.kotlinx.android.arch.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The view model of that class held by this owner (an activity or a fragment), made by the
 * factory the first time.
 */
fun <T : ViewModel> ViewModelStoreOwner.obtainViewModel(modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    ViewModelProvider(this, factory)[modelClass]

/**
 * The JVM name keeps this apart from the obtainViewModel extension, which compiles to a static
 * method with the same owner, class and factory parameters.
 */
@JvmName("obtainViewModelOf")
fun <T : ViewModel> obtainViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    owner.obtainViewModel(modelClass, factory)

fun <T : ViewModel> ViewModelStoreOwner.getViewModel(modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    obtainViewModel(modelClass, factory)

fun <T : ViewModel> ViewModelStoreOwner.provideViewModel(modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    obtainViewModel(modelClass, factory)

/**
 * Renamed on the JVM for the same reason: the provideViewModel extension has the same static
 * signature.
 */
@JvmName("provideViewModelOf")
fun <T : ViewModel> provideViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    owner.obtainViewModel(modelClass, factory)

fun <T : ViewModel> Fragment.fragmentViewModel(modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    obtainViewModel(modelClass, factory)

/**
 * Renamed on the JVM since the fragmentViewModel extension compiles to the same signature.
 */
@JvmName("fragmentViewModelOf")
fun <T : ViewModel> fragmentViewModel(fragment: Fragment, modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    fragment.obtainViewModel(modelClass, factory)

fun <T : ViewModel> viewModel(owner: ViewModelStoreOwner, modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    owner.obtainViewModel(modelClass, factory)

/**
 * The view model held by the activity, shared by its fragments.
 */
fun <T : ViewModel> FragmentActivity.obtainActivityViewModel(modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    obtainViewModel(modelClass, factory)

fun <T : ViewModel> FragmentActivity.getActivityViewModel(modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    obtainViewModel(modelClass, factory)

fun <T : ViewModel> FragmentActivity.activityScopedViewModel(modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
    obtainViewModel(modelClass, factory)
