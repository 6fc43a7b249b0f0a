package com.garrinia.router.intentbuilder

import com.dornero.vpcore.route.Router

/**
 * Intents of the order pipe (the cart and its steps), built by [router]. The order pipe's screens are not
 * in the build yet: its intents come with them (the checkout address form and list call build/createIntent).
 */
class ActivityIntentBuilder(private val router: Router)
