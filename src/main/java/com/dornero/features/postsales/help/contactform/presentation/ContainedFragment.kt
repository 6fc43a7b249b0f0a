package com.dornero.features.postsales.help.contactform.presentation

import androidx.viewbinding.ViewBinding

import com.garrinia.core.base.viewbinding.ViewBindingFragment

/**
 * ContainedFragment is a Fragment that supports a container view.
 * @property containerView the container view
 */
abstract class ContainedFragment<B : ViewBinding> : ViewBindingFragment<B>() {
    /**
     * Not restored when the fragment is recreated; the container fragment assigns it again in its
     * onViewCreated.
     */
    var containerView: ContainerView? = null
}
