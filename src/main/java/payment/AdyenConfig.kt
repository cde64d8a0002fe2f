package payment

import app.explore.Environment2
import app.explore.Session
import com.adyen.checkout.core.api.Environment

/**
 * The drop-in's settings: the provider's test environment for development builds, else its live
 * one.
 */
object AdyenConfig {
    val environment: Environment
        get() = if (Session.state.environment == Environment2.DEVELOPMENT) Environment.TEST else Environment.EUROPE
}
