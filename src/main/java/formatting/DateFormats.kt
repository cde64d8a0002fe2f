package formatting

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date formats the backend uses, and the one the user reads. Each read gives a new formatter,
 * since SimpleDateFormat is not thread-safe.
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
    /**
     * Dates shown to the user, such as the date of a purchase: "31 May 2024".
     */
    val dateFormat: DateFormat
        get() = DateFormat.getDateInstance(DateFormat.LONG)

    fun dateParser(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
}
