package com.garrinia.router.intentbuilder

import com.dornero.vpcore.route.Router

/**
 * What a screen builds its home intent from (HomeIntentBuilder): the app's router, which maps the
 * homes link to the homes screen.
 */
class HomeIntentBuilderFactory(val homeDependencies: Router)
