package com.dornero.vpcore.route

/**
 * Holds the app's one Router, so initializers register their mappers on the router the screens
 * use. The app sets it at start (setRouter); until then a router without interceptors is made.
 */
object RouterProvider {

    @Volatile
    private var router: Router? = null

    @JvmStatic
    fun getRouter(): Router =
        router ?: synchronized(this) { router ?: routerBuilder().build().also { router = it } }

    @JvmStatic
    @Synchronized
    fun setRouter(router: Router) {
        this.router = router
    }
}
