/*
 * Converts BigDecimal to and from JSON strings through its decimal text, so the value never passes
 * through a floating-point type.
 */
package com.dralavia.slapi.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

/**
 * A JSON serialization adapter for [BigDecimal] objects.
 */
class BigDecimalAdapter {
  @ToJson
  fun bigDecimalToJson(bigDecimal: BigDecimal): String {
    return bigDecimal.toString()
  }

  @FromJson
  fun bigDecimalFromJson(json: String): BigDecimal {
    // The BigDecimal constructor throws NumberFormatException for text that is not a valid
    // decimal.
    return BigDecimal(json)
  }
}
