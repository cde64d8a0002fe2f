/*
 * Supplies a migrations producer that ignores its context and always returns no migrations.
 */
package app.preferences

import android.content.Context
import app.datastore.flow.DataMigration
import app.datastore.preferences.Preferences

object EmptyContextCallback : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> = emptyList()
}
