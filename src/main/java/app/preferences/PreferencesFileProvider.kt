/*
 * Produces the store's file lazily through preferencesFile, for example "settings.preferences_pb"
 * when the owner's name is "settings".
 */
package app.preferences

import android.content.Context
import app.datastore.files.preferencesFile
import java.io.File

class PreferencesFileProvider(
    private val context: Context,
    private val owner: PreferencesDataStoreDelegate
) : () -> File {
    override fun invoke(): File = context.preferencesFile("${owner.name}.preferences_pb")
}
