/*
 * getInstance lazily creates one database named after the app_name string resource. It loads the
 * generated class whose name ends in "_Impl" by reflection and initialises it with a configuration
 * built here. Because the method is synchronized, concurrent first calls build only one instance.
 * Later calls return the stored instance and ignore their context argument.
 */
package in.bririlix.android.data.room;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.rudra.mudra.R;

import app.data.types.LocalDao;

import java.util.concurrent.Executor;

/**
 * Process-wide Room database, built by hand from a DatabaseConfiguration instead of Room's
 * builder; RoomDatabase.init does the rest of the start-up.
 */
public abstract class AppDataBase extends RoomDatabase {
    public static AppDataBase instance;

    public abstract LocalDao getLocalDao();

    public static synchronized AppDataBase getInstance(Context context) {
        if (instance == null) {
            String appName = context.getString(R.string.app_name);
            // A null, empty or whitespace-only name throws before anything is built. instance
            // stays null, so the next call tries again.
            if (appName == null || appName.trim().length() == 0) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            RoomDatabase.JournalMode writeAheadLogging = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            // This single IO executor is passed twice in the configuration below.
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();
            // If the "activity" system service returns null, the null check chooses TRUNCATE, the
            // same as on a low-RAM device.
            ActivityManager activityManager;
            // Write-ahead logging unless the device reports low RAM
            DatabaseConfiguration configuration = new DatabaseConfiguration(context, appName, factory, migrationContainer, null, true,
                    (activityManager = (ActivityManager) context.getSystemService("activity")) != null
                    && !activityManager.isLowRamDevice() ? writeAheadLogging : RoomDatabase.JournalMode.TRUNCATE, ioExecutor, ioExecutor, false, false, true, null, null,
                    null);
            // Derives the generated class name from this class's package and canonical name. It is
            // looked up in the same package.
            String packageName = AppDataBase.class.getPackage().getName();
            String canonicalName = AppDataBase.class.getCanonicalName();
            boolean packageEmpty = packageName.isEmpty();
            // Example: "in.bririlix.android.data.room.AppDataBase" minus its package gives
            // "AppDataBase_Impl". Nested-class dots become underscores.
            String implName = (!packageEmpty ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_') + "_Impl";
            Object database;
            try {
                // newInstance needs an accessible no-argument constructor. Each reflective failure
                // is rethrown as a RuntimeException that names this class.
                database = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                        .append(AppDataBase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                        .toString());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                        .append(AppDataBase.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                        .append(AppDataBase.class.getCanonicalName()).toString());
            }
            RoomDatabase roomDatabase = (RoomDatabase) database;
            // init runs before the static field is assigned. If init throws, instance stays null
            // and a later call builds the database again.
            roomDatabase.init(configuration);
            instance = (AppDataBase) roomDatabase;
        }
        return instance;
    }

}
