package repository2

import android.content.Context
import com.hm.weekday.R
import com.dralavia.slapi.model.SlapiOpeningHours
import com.dralavia.slapi.model.SlapiOpeningHoursExceptions
import com.dralavia.slapi.model.SlapiPaymentProviderSetting
import formatting.DateFormats
import java.util.Calendar

/**
 * Business model for a store.
 *
 * @param id The identifier for the store.
 * @param name The name for the store.
 * @param region The region for the store.
 * @param countryCode The country code for the store.
 * @param openingHour The opening hours for store per week day.
 * @param openingHourExceptions The list of exceptions for normal opening hours.
 * @param paymentProviderSettings The list of payment provider settings for the store.
 * @param longitude The longitude for the store location.
 * @param latitude The latitude for the store location.
 */
data class Store(
    val id: String,
    val name: String,
    val region: String,
    val countryCode: String,
    val openingHour: List<SlapiOpeningHours>,
    val openingHourExceptions: List<SlapiOpeningHoursExceptions>?,
    val longitude: Double?,
    val latitude: Double?,
    val paymentProviderSettings: List<SlapiPaymentProviderSetting>?
) {

    /**
     * True if the store has an "AdyenCheckout" payment provider setting that is active at the time
     * this object is created.
     */
    val hasActiveAdyenPayment: Boolean = paymentProviderSettings?.any { setting ->
        val dateFormatter = DateFormats.dateParser()
        // A missing bound means no limit on that side.
        val enabledFrom = setting.enabledFrom?.let { date -> dateFormatter.parse(date) }
        val disabledAt = setting.disabledAt?.let { date -> dateFormatter.parse(date) }
        val now = Calendar.getInstance().time
        // The start time is exclusive and the end time inclusive. Now is read once, when the Store
        // is created.
        val isEnableTimeValidated = enabledFrom == null || now > enabledFrom
        val isEnableTimeValidated2 = disabledAt == null || now <= disabledAt

        isEnableTimeValidated && isEnableTimeValidated2 && setting.name == "AdyenCheckout"
    } ?: false

    /**
     * The human readable description of the store.
     */
    val description = "$region, @ $name"

    /**
     * Returns the regular opening hours for the day of the week of [calendar], or null if there are none.
     */
    fun getOpeningHoursForDay(calendar: Calendar): SlapiOpeningHours? =
        when (calendar[Calendar.DAY_OF_WEEK]) {
            // openingHour is indexed Monday = 0 through Sunday = 6, while Calendar numbers
            // weekdays from Sunday = 1.
            Calendar.SUNDAY -> openingHour.getOrNull(6)
            Calendar.MONDAY -> openingHour.getOrNull(0)
            Calendar.TUESDAY -> openingHour.getOrNull(1)
            Calendar.WEDNESDAY -> openingHour.getOrNull(2)
            Calendar.THURSDAY -> openingHour.getOrNull(3)
            Calendar.FRIDAY -> openingHour.getOrNull(4)
            Calendar.SATURDAY -> openingHour.getOrNull(5)
            else -> null
        }

    /**
     * Returns today's opening hours, taking an exception for today into account.
     * If the store is closed all day, null is returned.
     */
    fun getTodayOpeningHours(): SlapiOpeningHours? {
        val now = Calendar.getInstance()
        // Today's date is formatted so it can be matched against each exception's date string.
        val formattedNow = DateFormats.yyyymmdd.format(now.time)
        val openingHourException =
            openingHourExceptions?.firstOrNull { it.date.equals(formattedNow, ignoreCase = false) }
                ?: return getOpeningHoursForDay(now)
        // An exception that is not closed all day keeps the regular hours for any missing opens or
        // closes, and falls back to "" if there are none.
        return when {
            openingHourException.closedAllDay -> {
                // The store has an exception for today and is closed all day.
                null
            }

            else -> {
                // The store's opening hours in the exceptions state are overridden by the new ones.
                SlapiOpeningHours(
                    opens = openingHourException.opens ?: getOpeningHoursForDay(now)?.opens
                    ?: "",
                    closes = openingHourException.closes
                        ?: getOpeningHoursForDay(now)?.closes ?: ""
                )
            }
        }
    }

    /**
     * Returns the text describing whether the store is open now, closed, or closed all day.
     */
    fun getOpenStatusText(context: Context): String {
        // Null means today's exception marks the store closed all day.
        return if (getTodayOpeningHours() == null) {
            context.getString(R.string.sl_storePickerButton_closedAllDay_label)
        } else {
            val timeFormat = DateFormats.hhmm
            val currentTime = timeFormat.format(Calendar.getInstance().time)
            // The check compares formatted strings, so opens is inclusive and closes exclusive;
            // for example, at "17:30" with closes "17:30" the store reads as closed.
            val todayOpeningHours = getTodayOpeningHours()
            // currentTime is between store todayOpeningHours
            if (todayOpeningHours != null && (currentTime >= todayOpeningHours.opens && currentTime < todayOpeningHours.closes)) {
                context.getString(
                    R.string.sl_storePickerButton_openUntil_label,
                    getTodayOpeningHours()!!.closes
                )
            } else {
                context.getString(R.string.sl_storePickerButton_closed_label)
            }
        }
    }
}
