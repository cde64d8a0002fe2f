package routing

import androidx.navigation.NavController

/**
 * Leaves a product toaster that could not add its item: back to the screen below it.
 */
class ToasterNavigator {
    fun navigateBack(navController: NavController) {
        navController.navigateUp()
    }
}
