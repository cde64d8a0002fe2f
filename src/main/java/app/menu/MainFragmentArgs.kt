/*
 * Navigation arguments for the main screen, rebuilt from a Bundle, where isBasketClaimed falls
 * back to false when the key is missing.
 */
package app.menu

import android.os.Bundle
import androidx.navigation.NavArgs

data class MainFragmentArgs(
        val isBasketClaimed: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its contents.
            bundle.setClassLoader(MainFragmentArgs::class.java.classLoader)
            val __isBasketClaimed : Boolean
            when {
                bundle.containsKey("isBasketClaimed") -> {
                    __isBasketClaimed = bundle.getBoolean("isBasketClaimed")
                }
                else -> __isBasketClaimed = false
            }
            return MainFragmentArgs(__isBasketClaimed)
        }
    }
}
