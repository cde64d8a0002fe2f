package app.attribution

import android.net.Uri

/**
 * Represents an attribution to a piece of data, a service, software library or similar, that this
 * app uses.
 */
internal data class Attribution(
    val name: String,
    val url: Uri,
    val copyright: String,
    val license: License
) {
    /**
     * The adapter shows this entry at position 0 whenever showHeader is true, ahead of the parsed
     * list.
     */
    companion object {
        /**
         * An instance of [Attribution] that is shown as the header entry.
         */
        val defaultAttribution = Attribution(
            "Bonapputils",
            Uri.parse("https://www.studio.example"),
            "Copyright © 2008–2022, Example Studio. All rights reserved.",
            License.BONAPPUTILS
        )
    }
}
