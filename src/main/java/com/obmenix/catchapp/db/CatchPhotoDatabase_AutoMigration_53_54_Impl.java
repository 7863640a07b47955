/*
 * Upgrades from 53 to 54 with a single in-place ALTER on users; every existing user row reads the
 * NOT NULL default of 0.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 53 → 54: Adds threeSixtyVideo column to users table.
 */
final class CatchPhotoDatabase_AutoMigration_53_54_Impl extends Migration {
    public CatchPhotoDatabase_AutoMigration_53_54_Impl() {
        super(53, 54);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `users` ADD COLUMN `threeSixtyVideo` INTEGER NOT NULL DEFAULT 0");
    }
}
