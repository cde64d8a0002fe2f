package host

import android.app.Activity
import app.navigation.BaseActivity

/**
 * The activity that hosts the app's screens and their navigation.
 */
fun activityHost(activity: Activity): BaseActivity = activity as BaseActivity
