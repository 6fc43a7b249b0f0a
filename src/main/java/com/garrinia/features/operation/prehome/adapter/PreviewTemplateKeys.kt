package com.garrinia.features.operation.prehome.adapter

/** The picture extensions a universe preview is taken in, first choice first. */
fun previewTemplateKeys() = arrayOf("jpg", "png")
