/*
 * Gives the rest of the app one place to reach shared Android services, storage folders, the
 * network API, the database and the repositories built on them. Once init has stored the single
 * instance, some getters return state fixed in the constructor: the application context, the
 * default preferences, the flavor setup factory and the first SpeechText. Other getters create
 * what they return on demand. Lazily cached objects use double-checked locking on volatile fields.
 * The plain repository getters wire fresh objects from getApiService, getDatabase, getAppExecutors
 * and the directory getters, so one call can build a chain of repositories. Directory getters
 * create their folder on first use and report failure with null.
 */
package com.obmenix.catchapp.ioc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.preference.PreferenceManager;

import com.obmenix.catchapp.Logger;
import com.obmenix.catchapp.db.CatchPhotoDatabase;
import com.obmenix.catchapp.network.common.SessionManager;
import com.obmenix.catchapp.network.rest.ApiClient;
import com.obmenix.catchapp.network.rest.ApiService;
import com.obmenix.catchapp.repository.BackgroundsRepository;
import com.obmenix.catchapp.repository.CameraPresetRepository;
import com.obmenix.catchapp.repository.CollageRepository;
import com.obmenix.catchapp.repository.DmsRepository;
import com.obmenix.catchapp.repository.FillableRepository;
import com.obmenix.catchapp.repository.FramesRepository;
import com.obmenix.catchapp.repository.ImageFilesRepository;
import com.obmenix.catchapp.repository.ImporterRepository;
import com.obmenix.catchapp.repository.InappRepository;
import com.obmenix.catchapp.repository.LicensePlateRepository;
import com.obmenix.catchapp.repository.LoginRepository;
import com.obmenix.catchapp.repository.MarkersRepository;
import com.obmenix.catchapp.repository.ProfilesRepository;
import com.obmenix.catchapp.repository.UserRepository;
import com.obmenix.catchapp.repository.UserSettingsRepository;
import com.obmenix.catchapp.repository.Vehicle3DRepository;
import com.obmenix.catchapp.repository.VehicleDetailsRepository;
import com.obmenix.catchapp.repository.VehicleFeaturesRepository;
import com.obmenix.catchapp.repository.VehiclesRepository;
import com.obmenix.catchapp.repository.VideosRepository;
import com.obmenix.catchapp.service.tracker.FirebaseAnalyticTracker;
import com.obmenix.catchapp.service.tracker.Tracker;
import com.obmenix.catchapp.speech.SpeechText;
import com.obmenix.catchapp.ui.flavor.FlavorSetupFactory;
import com.obmenix.catchapp.util.AppExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Process-wide holder of shared services. The constructor is private, so the only instance is the
 * one init creates. A few getters cache a shared object (SessionManager, UserRepository, Tracker,
 * InappRepository, Vibrator). The other repository getters build a new object on every call.
 */
public class ServiceLocator {
    /**
     * Tag passed to Logger, taken from the fully qualified class name.
     */
    private static final String logTag = ServiceLocator.class.getName();
    /**
     * Raw list handed out by getItems and refilled by replaceItems; every caller works on this one
     * list object, so a later replaceItems changes what earlier callers see.
     */
    private final List items = new ArrayList();
    private final Context appContext;
    /**
     * Starts false and is read and written only through isBusy and setBusy.
     */
    private final AtomicBoolean busy = new AtomicBoolean(false);

    /**
     * volatile is needed for the double-checked locking in init. Without it, another thread could
     * see a reference to a partly constructed locator.
     */
    public static volatile ServiceLocator instance;

    private final SharedPreferences preferences;
    private volatile SessionManager sessionManager;
    private volatile UserRepository userRepository;
    /**
     * Replaced by resetSpeechText, so a reference taken earlier from getSpeechText may point to an
     * engine that has since been shut down.
     */
    private SpeechText speechText;
    private volatile Tracker tracker;
    private final FlavorSetupFactory flavorSetupFactory;
    /**
     * Filled on the first getVibrator call and reused after that.
     */
    private Vibrator vibrator;
    private volatile InappRepository inappRepository;

    private ServiceLocator(Context context) {
        // The application context is kept rather than the given one, so the static instance does
        // not hold on to an Activity or Service passed to init.
        appContext = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Must come after the preferences assignment, because the factory receives that field.
        flavorSetupFactory = new FlavorSetupFactory(this.preferences);
        // The first SpeechText is created here, so getSpeechText returns non-null once init has
        // run. Later replacements go through the same synchronized reset.
        resetSpeechText();
    }

    /**
     * Only the first call builds the locator; later calls, even with another context, leave the
     * existing instance as it is.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator(context);
                }
            }
        }
    }

    /**
     * Throws until init has completed. Any code that reaches this method early (including
     * StatusCode.getMessage and the SessionManager constructor) fails instead of getting null.
     */
    public static ServiceLocator getInstance() {
        if (instance == null) {
            throw new RuntimeException("Must call init() first! (on application start, service start...)");
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        // Double-checked creation on the class lock, the same lock that guards userRepository and
        // inappRepository; getUserRepository calls this method while holding that lock, which
        // works because Java monitors are reentrant.
        if (sessionManager == null) {
            synchronized (ServiceLocator.class) {
                if (sessionManager == null) {
                    sessionManager = new SessionManager();
                }
            }
        }
        return sessionManager;
    }

    public FlavorSetupFactory getFlavorSetupFactory() {
        return flavorSetupFactory;
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public SpeechText getSpeechText() {
        return speechText;
    }

    public Tracker getTracker() {
        // Locks on the instance rather than the class, so it does not wait on the repository
        // getters; FirebaseAnalytics is first requested here, with the application context.
        if (tracker == null) {
            synchronized (this) {
                if (tracker == null) {
                    tracker = new FirebaseAnalyticTracker(FirebaseAnalytics.getInstance(getContext()));
                }
            }
        }
        return tracker;
    }

    public UserRepository getUserRepository() {
        if (userRepository == null) {
            synchronized (ServiceLocator.class) {
                if (userRepository == null) {
                    // The cached repository receives the cached SessionManager, so it and every
                    // LoginRepository from getLoginRepository share one SessionManager instance.
                    userRepository = new UserRepository(getAppExecutors(), getApiService(), getSessionManager());
                }
            }
        }
        return userRepository;
    }

    /**
     * A new settings repository on each call, but it always wraps the cached UserRepository.
     */
    public UserSettingsRepository getUserSettingsRepository() {
        return new UserSettingsRepository(getApiService(), getUserRepository());
    }

    public Vehicle3DRepository getVehicle3DRepository() {
        // getPicturesDir returns null when its folder can't be created, and that null is passed on
        // unchanged.
        return new Vehicle3DRepository(getDatabase(), getApiService(), getPicturesDir());
    }

    public VehicleDetailsRepository getVehicleDetailsRepository() {
        return new VehicleDetailsRepository(getApiService());
    }

    public VehicleFeaturesRepository getVehicleFeaturesRepository() {
        // getDatabase is asked twice, once for each DAO.
        return new VehicleFeaturesRepository(getApiService(), getDatabase().processingFeaturesDao(), getDatabase().userSettingsDao());
    }

    /**
     * Returns null when the movies folder is missing and can't be made, otherwise a path inside
     * it; new File only builds the path, so the caller must create the file itself.
     */
    public File getMoviesFile(String filename) {
        File moviesDir = getMoviesDir();
        if (moviesDir == null) {
            return null;
        }
        if (!moviesDir.exists()) {
            if (!moviesDir.mkdirs()) {
                return null;
            }
        }
        return new File(moviesDir, filename);
    }

    public VehiclesRepository getVehiclesRepository() {
        // Builds a fresh CameraPresetRepository and ProfilesRepository, and the preset one builds
        // an ImageFilesRepository and a VideosRepository, so each call creates five repository
        // objects.
        return new VehiclesRepository(getUserRepository(), getCameraPresetRepository(), getProfilesRepository(), getApiService(), getSharedPreferences());
    }

    public Vibrator getVibrator() {
        if (vibrator == null) {
            // From API level 31 (VERSION_CODES.S) the default vibrator is reached through
            // VibratorManager; older releases hand it out directly under VIBRATOR_SERVICE.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            } else {
                VibratorManager vibratorManager = (VibratorManager) appContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = vibratorManager.getDefaultVibrator();
            }
        }
        return vibrator;
    }

    public File getMoviesDir() {
        // Sits under whatever root getExternalFilesDirectory chose, external or internal; a failed
        // mkdirs gives null, so callers must check.
        File moviesDir = new File(getExternalFilesDirectory(), Environment.DIRECTORY_MOVIES);
        if (!moviesDir.exists()) {
            if (!moviesDir.mkdirs()) {
                return null;
            }
        }
        return moviesDir;
    }

    public VideosRepository getVideosRepository() {
        return new VideosRepository(getApiService(), getDatabase().videoDao());
    }

    /**
     * Shuts the current engine down before dropping it, then builds a new one from the application
     * context; synchronized so concurrent resets run one after the other.
     */
    public synchronized void resetSpeechText() {
        if (speechText != null) {
            speechText.shutdown();
            speechText = null;
        }
        speechText = new SpeechText(appContext);
    }

    /**
     * Synchronized on the locator on top of the AtomicBoolean, so a read sees the value of the
     * last completed setBusy.
     */
    public synchronized boolean isBusy() {
        return busy.get();
    }

    public synchronized void setBusy(boolean value) {
        busy.set(value);
    }

    /**
     * Clears first, so null or an empty list leaves the shared list empty; otherwise the given
     * elements are copied in, not the list object itself.
     */
    public void replaceItems(List items) {
        this.items.clear();
        if (items == null || items.isEmpty()) return;
        this.items.addAll(items);
    }

    public ApiService getApiService() {
        // Nothing is cached here; each call asks ApiClient.getInstance for its service.
        return ApiClient.getInstance().getService();
    }

    public File getExternalFilesDirectory() {
        // A null type asks for the root of the app-specific external files folder.
        File dir = appContext.getExternalFilesDir(null);
        // Fall back to internal storage when external storage is unavailable
        if (dir == null) {
            return appContext.getFilesDir();
        }

        // A root that is missing and can't be created also falls back to internal storage, so
        // callers get a folder in both failure cases.
        if (dir.exists() || dir.mkdirs()) {
            return dir;
        } else {
            return appContext.getFilesDir();
        }
    }

    public AppExecutors getAppExecutors() {
        return AppExecutors.getInstance();
    }

    public BackgroundsRepository getBackgroundsRepository() {
        return new BackgroundsRepository(getApiService(), getDatabase().backgroundsDao());
    }

    public File getCacheImageDir() {
        File imagesDir = new File(getPicturesDir(), "cacheimg");
        if (!imagesDir.exists()) {
            if (!imagesDir.mkdirs()) {
                return null;
            }
        }
        return imagesDir;
    }

    public CameraPresetRepository getCameraPresetRepository() {
        // Each call builds a new ImageFilesRepository and VideosRepository for the preset
        // repository.
        return new CameraPresetRepository(getImageFilesRepository(), getVideosRepository());
    }

    public CollageRepository getCollageRepository() {
        return new CollageRepository(getApiService(), getDatabase());
    }

    public Context getContext() {
        return appContext;
    }

    public CatchPhotoDatabase getDatabase() {
        // The locator keeps no database field; CatchPhotoDatabase.getInstance is asked on every
        // call.
        return CatchPhotoDatabase.getInstance(appContext);
    }

    public DmsRepository getDmsRepository() {
        return new DmsRepository(getUserRepository(), getApiService(), getDatabase().dmsDao(), getAppExecutors());
    }

    public FillableRepository getFillableRepository() {
        return new FillableRepository(getApiService(), getDatabase());
    }

    public FramesRepository getFramesRepository() {
        return new FramesRepository(getApiService(), getDatabase().frameDao());
    }

    public ImageFilesRepository getImageFilesRepository() {
        // Either folder argument is null when that folder can't be created.
        return new ImageFilesRepository(getDatabase().imageFileDao(), getPicturesDir(), getMoviesDir());
    }

    public ImporterRepository getImporterRepository() {
        // Builds a whole VehiclesRepository chain on each call, as getVehiclesRepository
        // describes.
        return new ImporterRepository(getVehiclesRepository(), getApiService(), getDatabase().importerDao());
    }

    public InappRepository getInappRepository() {
        // Same class-lock double-checked creation as getSessionManager, so one InappRepository
        // serves the locator's lifetime.
        if (inappRepository == null) {
            synchronized (ServiceLocator.class) {
                if (inappRepository == null) {
                    inappRepository = new InappRepository(getApiService(), getDatabase());
                }
            }
        }
        return inappRepository;
    }

    public LicensePlateRepository getLicensePlateRepository() {
        return new LicensePlateRepository(getApiService(), getDatabase());
    }

    /**
     * Picks the language to use from the default Locale and compares it with the languages of the
     * seven locales listed from Locales. For example, a default of "de" stays "de", and if one of
     * those locales has the language "de", "de" is returned. A language that matches none of them
     * yields "en", the language of Locale.ENGLISH.
     */
    public String getLanguageCode() {
        String languageCode;
        Locale currentLocale = Locale.getDefault();
        // Languages of up to two letters are compared as they are; longer ones are compared by
        // their first two letters only.
        if (currentLocale.getLanguage().length() <= 2) {
            languageCode = currentLocale.getLanguage();
        } else {
            languageCode = currentLocale.getLanguage().substring(0, 2);
        }
        Logger.logDebug(logTag, "getLocale() - " + currentLocale.getLanguage());
        Locale[] availableLocales = new Locale[]{Locales.germanLocale, Locales.portugueseLocale, Locales.italianLocale, Locales.hungarianLocale, Locales.spanishLocale, Locales.frenchLocale, Locales.catalanLocale};
        if (Stream.of(availableLocales).map(Locale::getLanguage).collect(Collectors.toList()).contains(languageCode)) {
            return currentLocale.getLanguage();
        }
        return Locale.ENGLISH.getLanguage();
    }

    public LoginRepository getLoginRepository() {
        return new LoginRepository(getApiService(), getSessionManager());
    }

    public File getMarkersDir() {
        File markersDir = new File(getExternalFilesDirectory(), "markers");
        if (!markersDir.exists()) {
            if (!markersDir.mkdirs()) {
                return null;
            }
        }
        return markersDir;
    }

    public MarkersRepository getMarkersRepository() {
        return new MarkersRepository(getDatabase().markersDao(), getApiService());
    }

    /**
     * Also feeds getCacheImageDir, getVehicle3DRepository and getImageFilesRepository, so a
     * failure to create it reaches all three.
     */
    public File getPicturesDir() {
        File imagesDir = new File(getExternalFilesDirectory(), Environment.DIRECTORY_PICTURES);
        if (!imagesDir.exists()) {
            if (!imagesDir.mkdirs()) {
                return null;
            }
        }
        return imagesDir;
    }

    public File getPresetsDir() {
        File presetsDir = new File(getExternalFilesDirectory(), "presets");
        if (!presetsDir.exists()) {
            if (!presetsDir.mkdirs()) {
                return null;
            }
        }
        return presetsDir;
    }

    public List getItems() {
        // Returns the field itself, not a copy, so changes made through it are seen by every
        // holder and are wiped by replaceItems.
        return items;
    }

    public ProfilesRepository getProfilesRepository() {
        // A new ProfilesRepository on each call, sharing the cached UserRepository.
        return new ProfilesRepository(getApiService(), getUserRepository(), getDatabase().profileDao());
    }

    public Resources getResources() {
        return appContext.getResources();
    }
}
