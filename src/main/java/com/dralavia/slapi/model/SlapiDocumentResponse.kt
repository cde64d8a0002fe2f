/*
 * Carries a required list of wrapped documents and nothing else.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDocumentResponse<T> (val value: List<SlapiDocument<T>>)
