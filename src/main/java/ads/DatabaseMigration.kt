/*
 * Room migration whose steps depend on variant. Any non-zero value adds a NOT NULL PackageName
 * column to notification, with a default that fills existing rows. A variant of 0 creates the
 * visitedlist and visitormodel tables.
 */
package ads

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigration(startVersion: Int, endVersion: Int, private val variant: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        if (variant != 0) {
            database.execSQL("ALTER TABLE notification ADD COLUMN PackageName TEXT NOT NULL DEFAULT ''")

            return
        }
        // IF NOT EXISTS lets this run against a database that already has these tables.
        database.execSQL("CREATE TABLE IF NOT EXISTS `visitedlist` (`id` INTEGER NOT NULL, `UserName` TEXT NOT NULL, `phonenumber` TEXT NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `visitormodel` (`id` INTEGER NOT NULL, `UserName` TEXT NOT NULL, `phonenumber` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
