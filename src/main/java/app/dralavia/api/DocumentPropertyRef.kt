/*
 * Reads the document property of any SlapiDocument, whatever its type argument, and returns it
 * typed as Any?.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiDocument

object DocumentPropertyRef {
    fun get(receiver: SlapiDocument<*>): Any? = receiver.document
}
