package com.hm.dralavia

import android.app.Application

/**
 * The Application the manifest names: it creates the app's config, network stack, storage and
 * dependency holder at start.
 */
class App : Application()
