/*
 * Returns the document of a SlapiDocument with its type argument ignored, so the result is exposed
 * only as Any?.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiDocument

object DocumentPropertyRefM {
    fun get(receiver: SlapiDocument<*>): Any? = receiver.document
}
