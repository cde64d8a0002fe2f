/*
 * Wraps a single required payload of type T under a document key.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDocument<T>(
    val document: T
)
