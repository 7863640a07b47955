/*
 * Declares the Room database for the app: its table classes, its schema version, its automatic and
 * manual migrations, and its value converters, plus a process-wide singleton accessor. getInstance
 * builds the database once from the application context. Every caller then shares that instance
 * and reaches tables through the abstract DAO accessors, which Room implements. Converters
 * translate dates, enums and string lists to column types on each read and write.
 * CatchDatabaseCallback logs create, open and destructive-reset events.
 */
package com.obmenix.catchapp.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obmenix.catchapp.Logger;
import com.obmenix.catchapp.db.dao.AccountsDao;
import com.obmenix.catchapp.db.dao.BackgroundsDao;
import com.obmenix.catchapp.db.dao.CollageDao;
import com.obmenix.catchapp.db.dao.DmsDao;
import com.obmenix.catchapp.db.dao.FillableDao;
import com.obmenix.catchapp.db.dao.FrameDao;
import com.obmenix.catchapp.db.dao.ImageFileDao;
import com.obmenix.catchapp.db.dao.ImporterDao;
import com.obmenix.catchapp.db.dao.InappDao;
import com.obmenix.catchapp.db.dao.LicensePlatesDao;
import com.obmenix.catchapp.db.dao.LogoDao;
import com.obmenix.catchapp.db.dao.MarkersDao;
import com.obmenix.catchapp.db.dao.PresetDao;
import com.obmenix.catchapp.db.dao.ProcessingFeaturesDao;
import com.obmenix.catchapp.db.dao.ProfileDao;
import com.obmenix.catchapp.db.dao.UserDao;
import com.obmenix.catchapp.db.dao.UserSettingsDao;
import com.obmenix.catchapp.db.dao.VehicleDao;
import com.obmenix.catchapp.db.dao.VideoDao;
import com.obmenix.catchapp.db.def.ImageStatus;
import com.obmenix.catchapp.db.def.InappContentType;
import com.obmenix.catchapp.db.def.InappPriority;
import com.obmenix.catchapp.db.def.ReadStatus;
import com.obmenix.catchapp.db.def.TargetType;
import com.obmenix.catchapp.db.entity.AccountEntity;
import com.obmenix.catchapp.db.entity.AvailableDmsEntity;
import com.obmenix.catchapp.db.entity.BackgroundFileEntity;
import com.obmenix.catchapp.db.entity.CameraPresetEntity;
import com.obmenix.catchapp.db.entity.CameraTargetEntity;
import com.obmenix.catchapp.db.entity.CollageEntity;
import com.obmenix.catchapp.db.entity.CollagePositionKeyEntity;
import com.obmenix.catchapp.db.entity.CollagePresetEntity;
import com.obmenix.catchapp.db.entity.CollagePresetPositionEntity;
import com.obmenix.catchapp.db.entity.CollagePresetsTextEntity;
import com.obmenix.catchapp.db.entity.CollageTextKeyEntity;
import com.obmenix.catchapp.db.entity.DmsEntity;
import com.obmenix.catchapp.db.entity.DmsFieldLabel;
import com.obmenix.catchapp.db.entity.FileEntity;
import com.obmenix.catchapp.db.entity.FillableField;
import com.obmenix.catchapp.db.entity.FrameEntity;
import com.obmenix.catchapp.db.entity.FrameFileEntity;
import com.obmenix.catchapp.db.entity.ImageFileEntity;
import com.obmenix.catchapp.db.entity.InappMessage;
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity;
import com.obmenix.catchapp.db.entity.LogoEntity;
import com.obmenix.catchapp.db.entity.MarkerEntity;
import com.obmenix.catchapp.db.entity.ProcessingFeatureEntity;
import com.obmenix.catchapp.db.entity.ProfileGroup;
import com.obmenix.catchapp.db.entity.TargetMessageEntity;
import com.obmenix.catchapp.db.entity.UserEntity;
import com.obmenix.catchapp.db.entity.UserSettingsEntity;
import com.obmenix.catchapp.db.entity.VehicleDmsEntity;
import com.obmenix.catchapp.db.entity.VehicleEntity;
import com.obmenix.catchapp.db.entity.VehiclePresetEntity;
import com.obmenix.catchapp.db.entity.VideoEntity;
import com.obmenix.catchapp.db.entity.VideoTutorialEntity;
import com.obmenix.catchapp.db.entity.importer.AvailableImporterEntity;
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity;
import com.obmenix.catchapp.db.entity.importer.ImporterFieldsEntity;
import com.obmenix.catchapp.util.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * Each entity class maps to one table, and changing that set needs DB_VERSION raised along with a
 * way to migrate. Room chains the autoMigrations entries to lift an older file up to DB_VERSION,
 * and one entry may span several versions, as 28 to 31 does. Where a spec is named, Room reads its
 * column annotations and runs its onPostMigrate after the schema change. No entry starts at
 * versions 5 through 25 or at 51, so those rely on Migration.ALL_MIGRATIONS. Any version no chain
 * reaches is wiped by the destructive fallback.
 */
@Database(
        autoMigrations = {
                @AutoMigration(from = 4, to = 5, spec = AutoMigrate.DeleteColumnVehicleProcessing.class),
                @AutoMigration(from = 26, to = 27),
                @AutoMigration(from = 27, to = 28, spec = AutoMigrate.DeleteColumnVideosLocalId.class),
                @AutoMigration(from = 28, to = 31),
                @AutoMigration(from = 31, to = 35),
                @AutoMigration(from = 35, to = 36),
                @AutoMigration(from = 36, to = 37),
                @AutoMigration(from = 37, to = 38),
                @AutoMigration(from = 38, to = 39, spec = AutoMigrate.DeleteColumnTargetKey.class),
                @AutoMigration(from = 39, to = 40),
                @AutoMigration(from = 40, to = 41),
                @AutoMigration(from = 41, to = 42),
                @AutoMigration(from = 42, to = 43),
                @AutoMigration(from = 43, to = 44, spec = AutoMigrate.DeleteColumnsPanoramaFromUsers.class),
                @AutoMigration(from = 44, to = 45),
                @AutoMigration(from = 45, to = 46),
                @AutoMigration(from = 46, to = 47),
                @AutoMigration(from = 47, to = 48, spec = AutoMigrate.UpdateMarkersEntityAddUserId.class),
                @AutoMigration(from = 48, to = 49),
                @AutoMigration(from = 49, to = 50),
                @AutoMigration(from = 50, to = 51),
                @AutoMigration(from = 52, to = 53),
                @AutoMigration(from = 53, to = 54)
        },
        entities = {
                UserEntity.class,
                VehicleEntity.class,
                FileEntity.class,
                BackgroundFileEntity.class,
                LogoEntity.class,
                CameraPresetEntity.class,
                CameraTargetEntity.class,
                TargetMessageEntity.class,
                ImageFileEntity.class,
                VehiclePresetEntity.class,
                UserSettingsEntity.class,
                DmsEntity.class,
                VehicleDmsEntity.class,
                AvailableDmsEntity.class,
                FrameEntity.class,
                FrameFileEntity.class,
                CollageEntity.class,
                CollagePositionKeyEntity.class,
                CollageTextKeyEntity.class,
                CollagePresetEntity.class,
                CollagePresetsTextEntity.class,
                CollagePresetPositionEntity.class,
                ProcessingFeatureEntity.class,
                LicensePlateImageEntity.class,
                ProfileGroup.class,
                AccountEntity.class,
                DmsFieldLabel.class,
                AvailableImporterEntity.class,
                ImporterFieldsEntity.class,
                ConnectedImporterEntity.class,
                VideoEntity.class,
                InappMessage.class,
                MarkerEntity.class,
                VideoTutorialEntity.class,
                FillableField.class
        },
        version = CatchPhotoDatabase.DB_VERSION)
@TypeConverters({CatchPhotoDatabase.Converters.class})
public abstract class CatchPhotoDatabase extends RoomDatabase {
    // Tag for the lifecycle logs written by CatchDatabaseCallback.
    private static final String TAG = CatchPhotoDatabase.class.getCanonicalName();
    // The last auto-migration, 53 to 54, ends here. Raising this number needs a step starting at
    // 54, or the destructive fallback clears existing data.
    public static final int DB_VERSION = 54;
    // File name inside the app's database directory; renaming it opens a new, empty database and
    // leaves the old file in place.
    private static final String DB_NAME = "CatchPhoto.db";

    // Room supplies the implementations of these accessors, and each returns a DAO bound to this
    // database.
    public abstract UserDao userDao();

    public abstract ImageFileDao imageFileDao();

    public abstract BackgroundsDao backgroundsDao();

    public abstract VehicleDao vehicleDao();

    public abstract LogoDao logoDao();

    public abstract PresetDao presetDao();

    public abstract FrameDao frameDao();

    public abstract UserSettingsDao userSettingsDao();

    public abstract DmsDao dmsDao();

    public abstract CollageDao collageDao();

    public abstract ProcessingFeaturesDao processingFeaturesDao();

    public abstract LicensePlatesDao licensePlatesDao();

    public abstract ProfileDao profileDao();

    public abstract AccountsDao accountsDao();

    public abstract ImporterDao importerDao();

    public abstract VideoDao videoDao();

    public abstract InappDao inappDao();

    public abstract MarkersDao markersDao();

    public abstract FillableDao fillableDao();

    // volatile lets a thread that skips the lock see a fully built instance rather than a partly
    // published one.
    private static volatile CatchPhotoDatabase INSTANCE;

    public static @NonNull
    CatchPhotoDatabase getInstance(final @NonNull Context context) {
        // Double-checked locking: the unlocked test keeps later calls cheap. The second test
        // inside the lock stops two threads that both saw null from building two databases on the
        // same file.
        if (INSTANCE == null) {
            synchronized (CatchPhotoDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so the singleton does not hold on to the
                    // activity or service that first asked for it.
                    RoomDatabase.Builder<CatchPhotoDatabase> builder = Room
                            .databaseBuilder(
                                    context.getApplicationContext(),
                                    CatchPhotoDatabase.class,
                                    DB_NAME)
                            .addMigrations(Migration.ALL_MIGRATIONS)
                            .addCallback(new CatchDatabaseCallback());
                    // If the file's stored version is higher than DB_VERSION, Room drops and
                    // recreates all tables instead of failing to open.
                    builder.fallbackToDestructiveMigrationOnDowngrade();
                    // Any upgrade without a complete migration path also drops every table, so
                    // stored data is lost rather than the open throwing. onDestructiveMigration
                    // logs when that happens.
                    builder.fallbackToDestructiveMigration();
                    // build only configures the database; Room opens the file and runs migrations
                    // on first access.
                    INSTANCE = builder.build();
                }
            }
        }
        return INSTANCE;
    }

    // Room calls these pairs whenever an entity field of one of these types is stored or loaded.
    // Each pair must round-trip: a value written by one method has to come back unchanged from its
    // partner.
    public static class Converters {
        @TypeConverter
        public @Nullable
        Date fromTimestamp(@Nullable Long value) {
            // Stored as epoch milliseconds; for example, 1500 becomes a Date 1.5 seconds after the
            // epoch. A NULL column stays null in both directions.
            return value == null ? null : new Date(value);
        }

        @TypeConverter
        public @Nullable
        Long dateToTimestamp(@Nullable Date date) {
            return date == null ? null : date.getTime();
        }

        @TypeConverter
        public @NonNull
        ImageStatus fromInt(int value) {
            // Reads by list position, while fromImageStatus writes getValue(). The round trip
            // therefore holds only where each status's value equals its index in entries; for
            // example, stored 2 yields the third entry. A number outside the list throws
            // IndexOutOfBoundsException.
            return ImageStatus.getEntries().get(value);
        }

        @TypeConverter
        public int fromImageStatus(ImageStatus status) {
            return status.getValue();
        }

        @TypeConverter
        public TargetType fromString(@Nullable String value) {
            // Parsing, including of null, is left to TargetType.from, which must accept every text
            // that getValue produces in fromTargetType.
            return TargetType.from(value);
        }

        @TypeConverter
        public String fromTargetType(@NonNull TargetType type) {
            return type.getValue();
        }

        @TypeConverter
        public InappContentType toInappContentType(@Nullable String value) {
            return InappContentType.fromString(value);
        }

        @TypeConverter
        public String fromInappContentType(@NonNull InappContentType type) {
            return type.getValue();
        }

        @TypeConverter
        public String fromReadStatus(ReadStatus readStatus) {
            // Writes toString, so ReadStatus.fromString must accept exactly that text for reads to
            // return the same status.
            return readStatus.toString();
        }

        @TypeConverter
        public ReadStatus toReadStatus(String value) {
            return ReadStatus.fromString(value);
        }

        @TypeConverter
        public String fromInappPriority(@NonNull InappPriority priority) {
            return priority.getValue();
        }

        @TypeConverter
        public InappPriority toInappPriority(@Nullable String value) {
            return InappPriority.fromString(value);
        }

        @TypeConverter
        public String toStringFromList(@NonNull List<String> list) {
            // joinValues and splitList must be inverses for a stored list to read back with the
            // same items in the same order.
            return StringUtils.joinValues(list);
        }

        @TypeConverter
        public List<String> fromStringToList(String value) {
            return StringUtils.splitList(value);
        }
    }

    // Logs database lifecycle events under TAG; each override calls super first so the base
    // RoomDatabase.Callback behaviour still runs.
    private static class CatchDatabaseCallback extends RoomDatabase.Callback {
        /**
         * Runs once, when the file is first created, not on later opens.
         */
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            Logger.logDebug(TAG, "onCreate()");
        }

        /**
         * Runs each time the database is opened, after any migrations have finished.
         */
        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
            Logger.logDebug(TAG, "onOpen()");
        }

        /**
         * Runs after a destructive fallback has dropped and recreated the tables, so this log
         * marks a point where stored data was cleared.
         */
        @Override
        public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
            super.onDestructiveMigration(db);
            Logger.logDebug(TAG, "onDestructiveMigration()");
        }
    }
}
