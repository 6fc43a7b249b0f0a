package com.dornero.vpcore.route

/** A feature's way in, registered with the router by the feature's initializer. */
interface EntryPointStrategy
