/*
 * Base activity whose subclasses supply the NavController for navigation.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

abstract class BaseActivity : AppCompatActivity() {

    abstract fun getDirection(): NavController
}
