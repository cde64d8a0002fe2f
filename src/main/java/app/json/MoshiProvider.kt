package app.json

import com.dralavia.slapi.common.BigDecimalAdapter
import com.squareup.moshi.Moshi

/**
 * The app's one Moshi: the slapi models' adapters are found through their @JsonClass annotation,
 * and BigDecimal values are read and written as strings.
 */
object MoshiProvider {
    private val moshi: Moshi = Moshi.Builder().add(BigDecimalAdapter()).build()

    fun get(): Moshi = moshi
}
