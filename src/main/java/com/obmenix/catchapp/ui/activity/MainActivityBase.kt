/*
 * Hosts the app's main navigation graph for subclasses and reacts to launch and new intents by
 * rebuilding the graph with login as the start destination. When the intent action is the
 * deactivated-account exception's class name, it switches to vehicles and shows a confirmation
 * dialog. onCreate wires the binding, back handling, fragment tracker, view model, repositories
 * and AppUpdate before handleLaunchIntent, which runs the subclass init(), warms camera output
 * sizes in the background and then handles the intent. hideProgress either opens the camera for an
 * "OPEN_CAMERA_ACTION" intent or fetches an in-app message. In-app dialogs share one fragment tag,
 * so a new dialog or onPause removes the previous one.
 */
package com.obmenix.catchapp.ui.activity

import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.ActivityMainBinding
import com.obmenix.catchapp.db.entity.InappMessage
import com.obmenix.catchapp.exception.DeactivatedAccountException
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.UserRepository
import com.obmenix.catchapp.service.AppUpdate
import com.obmenix.catchapp.service.tracker.FragmentAutoTracker
import com.obmenix.catchapp.ui.ActivityContainer
import com.obmenix.catchapp.ui.activity.camera.CameraActivity
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.InappDialog
import com.obmenix.catchapp.ui.dialog.SupportOptionsDialog
import com.obmenix.catchapp.ui.notification.BaseNotificationAbstract
import com.obmenix.catchapp.util.AppExecutors
import com.obmenix.catchapp.util.CameraXUtil
import com.obmenix.catchapp.util.KeyboardEventListener
import com.obmenix.catchapp.util.NetworkStatusInfo
import com.obmenix.catchapp.viewmodel.MainActivityViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base for main activities.
 * Completes application updates once they are downloaded.
 * Shows a dialog when the account is deactivated.
 * Shows in-app messages as dialogs.
 *
 * @see AppUpdate
 * @see InappDialog
 */
abstract class MainActivityBase : AppCompatActivity(), ActivityContainer,
        NetworkStatusInfo.NetworkStatusCallback, AppUpdate.UpdateCallback {
    /**
     * Log tag taken from javaClass, so it names the concrete subclass rather than this base class.
     */
    private val className = javaClass.name

    protected lateinit var binding: ActivityMainBinding
    protected lateinit var viewModel: MainActivityViewModel
    /**
     * Source of getNavController. It is lateinit and set in onCreate, so navigating before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentAutoTracker: FragmentAutoTracker

    /**
     * Assigned in onCreate; navigateCustomDestination dereferences it with !!.
     */
    protected var userRepository: UserRepository? = null
    protected var appExecutors: AppExecutors? = null
    private lateinit var appUpdate: AppUpdate

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The nav host's child fragment manager holds the screen back stack; with more than
            // one entry there is a screen to return to.
            val childFragmentManager = supportFragmentManager.primaryNavigationFragment
                    ?.childFragmentManager
            if (childFragmentManager != null && childFragmentManager.backStackEntryCount > 1) {
                navigateUp()
            } else {
                // On Q and later, a task root finishes with finishAfterTransition; otherwise plain
                // finish is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isTaskRoot) finishAfterTransition() else finish()
                isEnabled = false
            }
            isEnabled = true
        }
    }

    /**
     * Initializes the implementation; called before the launch intent is handled.
     */
    protected abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug(className, "onCreate()")
        // Set before super.onCreate and inflation so the inflated views use AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.contentLayout)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Must exist before handleLaunchIntent, because handleIntent reaches the NavController
        // through it.
        fragmentAutoTracker = FragmentAutoTracker(lifecycle, supportFragmentManager, R.id.main_fragment_container)

        NetworkStatusInfo.init(this)

        viewModel = ViewModelProvider(this).get(MainActivityViewModel::class.java)
        userRepository = ServiceLocator.getInstance().getUserRepository()

        appExecutors = ServiceLocator.getInstance().getAppExecutors()
        appUpdate = AppUpdate(this)

        // Runs last because init, the camera warm-up and intent handling need the fields assigned
        // above.
        handleLaunchIntent(intent)
    }

    private fun handleLaunchIntent(intent: Intent) {
        // Subclass setup runs first, and on every new intent as well as at creation.
        init()
        initCameraInBackground()
        handleIntent(intent)
    }

    private fun initCameraInBackground() {
        // When appExecutors is null the safe call skips the warm-up entirely.
        appExecutors?.diskIoExecutor?.execute {
            try {
                // Sizes are queried only while no default is cached; a CameraAccessException is
                // logged and otherwise ignored.
                if (CameraXUtil.getDefaultSize() == null) {
                    CameraXUtil.getOutputSizes(this@MainActivityBase)
                }
            } catch (cae: CameraAccessException) {
                Logger.logDebug(className, cae.message)
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val extras = intent.extras
        Logger.logDebug(className, "onNewIntent() - action: $action")

        val navController = getNavController()
        if (navController != null) {
            // The graph is re-inflated on each call and the intent extras become the start
            // arguments, so setGraph resets navigation to login.
            val navGraph = navController.navInflater.inflate(R.navigation.mobile_navigation)
            navGraph.setStartDestination(R.id.nav_graph_login)
            navController.setGraph(navGraph, extras)
        }
        // The action is compared with the fully qualified name of DeactivatedAccountException.
        if (intent.action == DeactivatedAccountException::class.java.name) {
            getNavController()?.graph?.setStartDestination(R.id.navigation_vehicles)
            // popUpTo vehicles, non-inclusive, keeps vehicles as the bottom of the back stack
            // after it replaces the login start.
            getNavController()?.navigate(R.id.navigation_vehicles, null, NavOptions.Builder()
                .setPopUpTo(R.id.navigation_vehicles, false)
                .build())
            // The confirm button opens SupportOptionsDialog; cancel only closes the dialog.
            ConfirmationDialog(this
                    , R.string.about_deactivated_account_title
                    , R.string.about_deactivated_account_message
                    , R.string.about_deactivated_account_action
                    , R.string.cancel
                    , { SupportOptionsDialog(this@MainActivityBase).show() }).show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes hideProgress and pullInappMessages read this new intent instead of the
        // original one.
        setIntent(intent)
        Logger.logDebug(className, intent.action)
        // "OPEN_ADD_VEHICLE" leaves the current graph in place; any other action re-runs init and
        // rebuilds the graph.
        if (intent.action != "OPEN_ADD_VEHICLE") {
            handleLaunchIntent(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only AppUpdate.REQUEST_CODE results go to appUpdate; all others reach the superclass.
        if (requestCode == AppUpdate.REQUEST_CODE) {
            appUpdate.handleActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Navigate via [NavController] to [navDirections] when the current destination has its action.
     * Exceptions are logged and reported to Crashlytics.
     *
     * @param navDirections direction, which will be called
     */
    override fun navigate(navDirections: NavDirections) {
        // Runs on Main inside lifecycleScope, so navigation happens on the UI thread and is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            Logger.logDebug(className, "navigate() - $navDirections")
            try {
                val navController = getNavController()
                if (navController != null) {
                    val destination = navController.currentDestination
                    // Navigates only when the current destination defines the action, which avoids
                    // the IllegalArgumentException Navigation throws for an unknown action, for
                    // example on a repeated tap after leaving the screen.
                    if (destination?.getAction(navDirections.actionId) != null) {
                        navController.navigate(navDirections)
                    }
                }
            } catch (e: Exception) {
                Logger.logInfo(className, "$e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any in-app dialog is removed when the activity leaves the foreground.
        dismissInappDialog()
    }

    override fun onUpdateDownloaded() {
        BaseNotificationAbstract.cancelNotification(this, 201)
        Logger.logDebug(className, "onDownloaded()")
        AlertDialog.Builder(this)
                .setTitle(R.string.update_downloaded_title)
                .setMessage(R.string.update_downloaded_message)
                .setPositiveButton(R.string.update_downloaded_action) { dialog, whichButton ->
                    dialog.dismiss()
                    // The update is completed only from the positive button; cancel leaves it
                    // downloaded.
                    appUpdate.completeUpdate()
                }
                .setNegativeButton(R.string.cancel) { dialog, whichButton ->
                    dialog.dismiss()
                }.show()
    }

    private fun dismissInappDialog() {
        // Found by the same class-name tag that showInappDialog uses.
        val dialog = supportFragmentManager.findFragmentByTag(InappDialog::class.java.name)
        if (dialog is DialogFragment) {
            if (dialog.isAdded) {
                // dismissAllowingStateLoss avoids an IllegalStateException if the state has
                // already been saved.
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun hideProgress() {
        val intent = intent
        // Reads the activity's current intent, which onNewIntent keeps up to date.
        when(intent?.action) {
            "OPEN_CAMERA_ACTION" -> {
                navigateCustomDestination(intent, false)
            }
            else -> {
                pullInappMessages()
            }
        }
    }

    private fun pullInappMessages() {
        Logger.logDebug(className, "pullInappMessages")
        var messageId: String? = null
        var notificationId: String? = null
        intent.extras?.let { extras ->
            messageId = extras.getString("pushMessageId")
            notificationId = extras.getString("pushNotificationId")
        }
        Logger.logDebug("PUSH_MESSAGE", "Received messageID: $messageId ; notificationID: $notificationId")
        // A specific message loads only when both push ids are non-empty; with only
        // "pushMessageId" present, the general observe path is used.
        if (messageId.isNullOrEmpty() || notificationId.isNullOrEmpty()) {
            observeInappMessages()
        } else {
            loadInappMessage(messageId, notificationId)
        }
    }

    /**
     * Opens the camera for the vehicle from the intent's extras when the deep link is "CAMERA"
     * and the user id in the extras belongs to the current user.
     *
     * @param intent contains the vehicle id, user id and deep link.
     */
    protected fun navigateCustomDestination(intent: Intent?, changeStartDestination: Boolean) {
        // Requires a non-null intent; with no extras nothing happens.
        val extras = intent!!.extras
        extras?.let {
            val vehicleId: String? = it.getString("vehicleId")
            val deepLink: String? = it.getString("DEEP_LINK")
            val userId: String? = it.getString("userId")
            // All three extras must be present, and only the "CAMERA" deep link is acted on; other
            // values are ignored.
            if (userId != null && vehicleId != null && deepLink != null) {
                when(deepLink) {
                    "CAMERA" -> {
                        // The user is read with a blocking call on IO, and the activity starts on
                        // Main only when the stored user's id equals the extra's userId.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val user = userRepository!!.getUserBlocking()
                            if (user != null && user.id == userId) {
                                withContext(Dispatchers.Main) {
                                    CameraActivity.start(this@MainActivityBase, vehicleId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Load current in-app message by [messageId] and [notificationId].
     * Show in-app message as dialog.
     * @param messageId ID of in-app message
     * @param notificationId ID of in-app notification
     */
    protected fun loadInappMessage(messageId: String?, notificationId: String?) {
        // Both ids are asserted non-null, and result.data is cast to InappMessage, so any other
        // type throws ClassCastException.
        viewModel.getInappMessage(messageId!!, notificationId!!,
                { result ->
                    showInappDialog(result.data as InappMessage)
                })
    }

    /**
     * The same dialog path without push ids; the view model chooses which message to return.
     */
    protected fun observeInappMessages() {
        viewModel.getInappMessage(
            { result ->
                showInappDialog(result.data as InappMessage)
            }
        )
    }

    protected fun showInappDialog(inappMessage: InappMessage) {
        // Dismissing first keeps at most one InappDialog under the shared tag.
        dismissInappDialog()
        val headline: CharSequence = inappMessage.headline
        val len = headline.length
        var startIndex = 0
        var endIndex = len - 1
        var startFound = false
        // trims characters up to ' ' from both ends of the headline
        while (startIndex <= endIndex) {
            // Until the first visible character is found the loop reads from the front, then from
            // the back; any code at or below ' ' counts as blank, including control characters.
            val ch = headline[if (!startFound) startIndex else endIndex].toInt()
            val startCondition = ch <= ' '.toInt()
            if (!startFound) {
                if (!startCondition) {
                    startFound = true
                } else {
                    startIndex += 1
                }
            } else {
                if (!startCondition) {
                    break
                } else {
                    endIndex -= 1
                }
            }
        }
        // htmlFormat is true only for a blank headline. "  Hi " leaves startIndex=2, endIndex=3,
        // giving "Hi" and false. "   " ends with startIndex=3 past endIndex=2, giving an empty
        // range and true. An empty headline skips the loop and is also true.
        val htmlFormat = headline.subSequence(startIndex, endIndex + 1).toString().isEmpty()

        // The dialog receives only the ids and the flag, not the message text.
        val inappDialog = InappDialog.newInstance(inappMessage.messageId, inappMessage.notificationId, htmlFormat)
        inappDialog.callback = object : InappDialog.Callback {
            override fun onMessage(inappMessage: InappMessage) {
                // The message is marked seen only once the dialog reports it through this
                // callback.
                viewModel.updateSeenStatus(inappMessage)
                Logger.logDebug(className, "INAPP MESSAGE SHOWN")
            }
        }
        inappDialog.show(supportFragmentManager, InappDialog::class.java.name)
    }

    override fun hideKeyboard() {
        KeyboardEventListener.hideKeyboard(this)
    }

    override fun navigateUp(): Boolean {
        val navController = getNavController()
        val isNavigationUp = navController?.navigateUp()
        // A null controller or a failed pop finishes the activity; true is returned only when the
        // controller actually popped.
        if (isNavigationUp == null || !isNavigationUp) {
            finish()
        }
        return isNavigationUp != null && isNavigationUp
    }

    override fun getRootView(): View {
        return findViewById(R.id.main_fragment_container)
    }

    override fun getNavController(): NavController? {
        // The tracker follows the fragment in main_fragment_container, so the result can be null
        // before that fragment exists.
        return fragmentAutoTracker.getNavController()
    }
}
