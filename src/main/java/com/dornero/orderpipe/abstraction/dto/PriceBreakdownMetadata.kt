package com.dornero.orderpipe.abstraction.dto

/** The price breakdown's metadata (the checkout's and the confirmation's PriceBreakdownMetadataResponse implement it; no caller reads a member through it). */
interface PriceBreakdownMetadata
