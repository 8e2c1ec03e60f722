/*
 * Database migration whose migrate step passes the open database straight to DivStorageImpl.c and
 * does nothing else.
 */
package app.migrations;

import com.yandex.div.storage.DivStorageImpl;
import com.yandex.div.storage.database.DatabaseOpenHelper;
import com.yandex.div.storage.database.Migration;

public final class DivStorageMigration implements Migration {
   @Override
   public final void migrate(DatabaseOpenHelper.Database database) {
      DivStorageImpl.c(database);
   }
}
