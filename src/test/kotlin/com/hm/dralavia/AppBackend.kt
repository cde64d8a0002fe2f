package com.hm.dralavia

import stubs.BackendStandIn

/**
 * Starts the backend stand-in and points the app's backend settings at it. Call it before the
 * Application is created (in a @BeforeClass): the Application reads the settings once.
 */
fun startForTheApp(backend: BackendStandIn) {
    backend.start()
    System.setProperty("weekday.baseUrl", backend.baseUrl)
    System.setProperty("weekday.tokenUrl", backend.tokenUrl)
}
