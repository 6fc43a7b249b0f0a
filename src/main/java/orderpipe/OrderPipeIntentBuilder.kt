package orderpipe

import com.dornero.vpcore.route.Router

/** Builds the order pipe's (cart's) intents over the app's [router]; the screens that hold one open the cart through it. */
class OrderPipeIntentBuilder(val router: Router)
