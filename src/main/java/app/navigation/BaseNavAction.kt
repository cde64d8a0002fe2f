package app.navigation

import androidx.appcompat.app.AppCompatActivity
import s4.NavController

/**
 * Hosting activities expose their NavController through this.
 */
abstract class BaseNavAction : AppCompatActivity() {

    abstract fun getNavController(): NavController
}
