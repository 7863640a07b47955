/*
 * Upgrades from 44 to 45 by creating inapp_messages, keyed on userId plus messageId, so the same
 * messageId may appear once per user.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_44_45_Impl extends Migration {
  public CatchPhotoDatabase_AutoMigration_44_45_Impl() {
    super(44, 45);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // IF NOT EXISTS makes this a no-op when the table already exists, in which case the table
    // keeps its current schema.
    db.execSQL("CREATE TABLE IF NOT EXISTS `inapp_messages` (`userId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `notificationId` TEXT NOT NULL, `headline` TEXT NOT NULL, `shortContent` TEXT, `content` TEXT, `language` TEXT, `createdAt` INTEGER NOT NULL, `readStatus` TEXT NOT NULL, `priority` TEXT NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`userId`, `messageId`))");
  }
}
