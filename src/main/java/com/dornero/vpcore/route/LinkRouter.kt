package com.dornero.vpcore.route

/**
 * The name some features inject the Router under.
 */
typealias LinkRouter = Router
