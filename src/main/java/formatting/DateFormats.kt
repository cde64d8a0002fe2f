package formatting

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date formats the backend uses. Each read gives a new formatter, since SimpleDateFormat is
 * not thread-safe.
 */
object DateFormats {

    /**
     * Plain dates, such as query ranges and opening hour exceptions: "2024-05-31".
     */
    val yyyymmdd: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Clock times of opening hours: "17:30".
     */
    val hhmm: SimpleDateFormat
        get() = SimpleDateFormat("HH:mm", Locale.US)

    /**
     * Timestamps, such as purchase dates and payment provider windows: "2024-05-31T17:30:00".
     */
    fun dateParser(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
}
