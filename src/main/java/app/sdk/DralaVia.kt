package app.sdk

import android.net.Uri
import app.explore.Session
import repository2.Store

/**
 * What the host app sets up for the scanner: whether a scanned product opens the personal
 * shopper's toaster, whether it hears of a store the scanner selected, and how the codes of the
 * app's own links (stores, baskets handed over) are read.
 */
object DralaVia {
    val scanEnabled get() = Session.isPersonalShopper

    val config = Config()

    val links = Links()

    var callbacks: Callbacks = object : Callbacks {}

    class Config {
        val settings = Settings()
    }

    class Settings {
        var notifyStoreSelected = false
    }

    class Links {
        val parser = LinkParser()
    }

    /**
     * Reads the app's links (a store, a basket handed over from another device, as the transfer
     * screen's code writes them) through the navigator the app installs.
     */
    class LinkParser {
        fun getStoreId(uri: Uri): String? = Session.eventDispatcher.navigator.resolveLink(uri)

        fun getBasketId(uri: Uri): String? = Session.eventDispatcher.navigator.resolveDeepLink(uri)
    }

    interface Callbacks {
        fun onStoreSelected(store: Store) {}
    }
}
