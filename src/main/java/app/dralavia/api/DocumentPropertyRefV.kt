/*
 * Gives back receiver.document from a SlapiDocument of any type argument, typed as Any? for the
 * caller to cast.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiDocument

object DocumentPropertyRefV {
    fun get(receiver: SlapiDocument<*>): Any? = receiver.document
}
