/*
 * Maps a size to its sizeName in upper case under Locale.US, so the result does not vary with the
 * device locale; a null name gives null.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiItemSize
import java.util.Locale

object ItemSizeUpperCaseSelector {
    operator fun invoke(size: SlapiItemSize): String? = size.sizeName?.uppercase(Locale.US)
}
