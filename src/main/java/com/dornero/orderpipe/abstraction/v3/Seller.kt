package com.dornero.orderpipe.abstraction.v3

/**
 * The marketplace seller of a cart product. The answers in the build leave it null and nothing reads
 * its members yet.
 */
interface Seller
