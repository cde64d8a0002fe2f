package util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The drop-in's JSON as plain maps and lists for the backend's request bodies; null when the JSON
 * can't be read.
 */
fun jsonObjectToMap(json: JSONObject): Map<String, Any>? = try {
    json.toMap()
} catch (e: JSONException) {
    null
}

private fun JSONObject.toMap(): Map<String, Any> =
    keys().asSequence().associateWith { key -> plain(get(key)) }

private fun plain(value: Any): Any = when (value) {
    is JSONObject -> value.toMap()
    is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
    else -> value
}
