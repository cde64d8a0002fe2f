package messages

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.hm.weekday.R

/** A short message at the bottom of a screen's [view]. */
class Message(val view: View, @StringRes val text: Int)

/** Tells that a change could not be saved. */
fun createFailureMessage(fragment: Fragment) = Message(fragment.requireView(), R.string.sl_error_message_generic)

/** Tells that the screen's choices were set back. */
fun createResetMessage(fragment: Fragment) = Message(fragment.requireView(), R.string.sl_profile_details_reset_message)

class MessagePresenter {
    fun show(message: Message) = Snackbar.make(message.view, message.text, Snackbar.LENGTH_LONG).show()
}
