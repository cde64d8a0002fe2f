/*
 * Fetches the document property from a SlapiDocument of any type, losing the static type and
 * returning Any?.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiDocument

object DocumentPropertyRefZ {
    fun get(receiver: SlapiDocument<*>): Any? = receiver.document
}
