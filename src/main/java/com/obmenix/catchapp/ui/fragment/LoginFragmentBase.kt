/*
 * Drives the login screen. When the view is created it gets a LoginViewModel and starts a login,
 * using the saved account credentials for a SWITCH_ACCOUNT action and null otherwise. A successful
 * result whose session has a valid token enqueues SyncAppDataWorker and watches its WorkInfo by
 * tag. A broadcast on a private action reports how the sync ended. SYNC_FINISHED queries for
 * profiles still needing setup, which may open the setup screen. Each error path ends in
 * showResult, which turns codes into a message on screen; subclasses supply hideLoading.
 */
package com.obmenix.catchapp.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.NavGraphDirections
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentLoginBinding
import com.obmenix.catchapp.db.entity.AccountEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.LoginCredentials
import com.obmenix.catchapp.network.model.Session
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.ui.ActivityContainer
import com.obmenix.catchapp.ui.dialog.SupportOptionsDialog
import com.obmenix.catchapp.util.ChatUtil
import com.obmenix.catchapp.util.KeyboardEventListener
import com.obmenix.catchapp.util.NetworkStatusInfo
import com.obmenix.catchapp.viewmodel.LoginViewModel
import com.obmenix.catchapp.worker.SyncAppDataWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * This fragment is used to display the Login Screen and forward the
 * User Session.
 */
abstract class LoginFragmentBase : BaseFragment(), KeyboardEventListener.KeyboardCallback {

    /**
     * Assigned in setupObservers during onViewCreated, and observeInitialSetup and attemptLogin
     * read it, so calling either earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loginViewModel: LoginViewModel
    /**
     * Set in onCreateView and read only through binding, whose getter throws if it is still null.
     */
    private var _binding: FragmentLoginBinding? = null

    private val receiverAction: String = "com.obmenix.login.receiver"
    private val intentFilter = IntentFilter(receiverAction)
    /**
     * Reacts to the workType extra; a missing extra or any value other than the three handled ones
     * is logged and otherwise ignored.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == receiverAction) {
                val workType = intent.getStringExtra("workType")
                Logger.logDebug(logTag, "WORK TYPE: $workType")

                workType?.let {
                    when (it) {
                        "SYNC_FINISHED" -> {
                            // A finished sync moves on to checking for profiles that still need
                            // initial setup.
                            observeInitialSetup()
                        }

                        "ERROR" -> {
                            // ERROR and UNAUTHORIZED_ERROR differ only in the message shown; both
                            // report ERROR_SYNC_APP_DATA to the UI.
                            showMessage(getString(R.string.main_error))
                            showResult(Result.errorWithCode<Any>(StatusCode.ERROR_SYNC_APP_DATA))
                        }

                        "UNAUTHORIZED_ERROR" -> {
                            showMessage(getString(R.string.error_session))
                            showResult(Result.errorWithCode<Any>(StatusCode.ERROR_SYNC_APP_DATA))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so sync broadcasts are handled only while
        // the fragment is started; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this
        // app.
        ContextCompat.registerReceiver(
            requireContext(),
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        requireContext().unregisterReceiver(receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.logDebug(logTag, "onViewCreated()")

        binding.btnSignIn.setOnClickListener { v: View -> onLoginClicked(v) }
        // The sign-up button opens the support options dialog rather than a registration form.
        binding.btnSignUp.setOnClickListener { v: View -> onSupportClicked(v) }

        // Passing this as the KeyboardCallback routes keyboard open and close events to
        // onKeyboardStateChanged.
        KeyboardEventListener(this)

        // Setup observers.
        setupObservers()
    }

    private fun setupObservers() {
        // Scoped to this fragment, so the view model and its LiveData survive configuration
        // changes.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        val bundle = arguments
        // The nullable cast turns a missing "account" argument into null instead of throwing.
        val account = bundle?.getSerializable("account") as AccountEntity?
        val action = bundle?.getString("action")

        // The action is handed over before loginUser so the view model knows it for this login
        // attempt.
        loginViewModel.setAction(action)
        if (action == "SWITCH_ACCOUNT" && account != null) {
            val loginCredentials = LoginCredentials(
                account.email, account.password
            )
            loginViewModel.loginUser(loginCredentials)
        } else {
            loginViewModel.loginUser(null)
        }

        // The user may be null, and it is passed to ChatUtil.initialize as it arrives.
        loginViewModel.userLiveData.observe(viewLifecycleOwner) { user: UserEntity? ->
            ChatUtil.initialize(context, user)
        }

        loginViewModel.resultLiveData.observe(
            viewLifecycleOwner
        ) { result: Result<*> ->
            if (!isAdded) return@observe
            // Results can arrive after the fragment is detached; the isAdded check above drops
            // them before getString or binding is touched.
            Log.d(logTag, "onSessionLiveData() - DATA: $result")
            when (result.type) {
                // Type 1 is treated as success and -1 as failure, the same split that
                // updateUiState uses.
                1 -> {
                    val session = result.data as Session?

                    // Firebase
                    FirebaseCrashlytics.getInstance()
                        .setUserId(if (session != null) session.getUsername() else "null")

                    // A valid session returns early, so showResult is skipped and the loading
                    // state stays until hideLoading runs. A session with an invalid token falls
                    // through to showResult(result).
                    if (session != null && session.isTokenValid) {
                        binding.tvStatus.text = getString(R.string.requesting_data)
                        // When offline the loading view is hidden at once, but the sync work is
                        // still enqueued.
                        if (!NetworkStatusInfo.connected) {
                            hideLoading()
                        }
                        syncAppData(session)
                        return@observe
                    }
                }

                -1 -> {
                    Log.d(logTag, "onSessionLiveData() - ERROR CODE: " + result.errorCode)
                }
            }

            showResult(result)
        }
    }

    private fun syncAppData(session: Session) {
        val activity: Activity? = getActivity()
        // Stops if the activity is gone, because WorkManager is obtained from requireActivity and
        // the observer needs a live view.
        if (activity == null || activity.isDestroyed) return

        val manager = WorkManager.getInstance(requireActivity())
        SyncAppDataWorker.enqueue(manager, session)

        // Listening to the working process.
        val liveData = manager.getWorkInfosByTagLiveData(
            SyncAppDataWorker.TAG
        )
        liveData.observe(
            viewLifecycleOwner
        ) { workInfoList: List<WorkInfo?> ->
            for (workInfo in workInfoList) {
                Logger.logDebug(this.logTag, "WORK INFO: $workInfo")
                if (workInfo == null) {
                    continue
                }

                // Loading is hidden only for a SUCCEEDED item while the session token is still
                // valid.
                val syncFinished = workInfo.state == WorkInfo.State.SUCCEEDED
                val hasToken = session.isTokenValid
                if (syncFinished && hasToken) {
                    hideLoading()
                }

                // Only the FAILED state triggers error reporting; the other states are just logged
                // above.
                val failed = workInfo.state == WorkInfo.State.FAILED
                if (failed) {
                    Logger.logInfo(
                        this.logTag,
                        "SyncAppDataWorker - CANCELED OR FAILED: $workInfo"
                    )

                    FirebaseCrashlytics.getInstance().recordException(
                        Throwable(logTag + " - SyncAppDataWorker - CANCELED OR FAILED: " + workInfo.state)
                    )

                    showMessage(getString(R.string.error_session))

                    showResult(Result.errorWithCode<Any>(StatusCode.ERROR_SYNC_APP_DATA))
                    continue
                }
            }
        }
    }

    protected fun observeInitialSetup() {
        // The result comes back through a callback, not LiveData, and goes to
        // onInitialSetupResult.
        loginViewModel.getUnsettedProfiles { result: Result<*> -> this.onInitialSetupResult(result) }
    }

    private fun onInitialSetupResult(result: Result<*>) {
        // Only success is handled; any other result type is ignored.
        if (result.type == 1) {
            hideLoading()

            // Initial Setup is required.
            val resultList = result.data as List<*>?
            if (resultList != null && resultList.isNotEmpty()) {
                navigateTo(
                    NavGraphDirections.actionOpenSetup("INITIAL_SETUP")
                )
            }

            val activity = activity
            if (activity is ActivityContainer) {
                activity.hideProgress()
            }
        }
    }

    private fun onLoginClicked(view: View) {
        attemptLogin()
    }

    private fun onSupportClicked(view: View) {
        SupportOptionsDialog.showSupportOptions(context)
    }

    open protected fun showResult(result: Result<*>) {
        // Runs through runOnUI so callers such as the receiver and LiveData observers can use it
        // without caring which thread they are on.
        runOnUI {
            this.updateUiState(result)
        }
    }

    private fun updateUiState(
        result: Result<*>
    ) {
        // While loading, the layouts and the sign-in button swap visibility: linearLayout2 is
        // shown and the other two are hidden.
        binding.linearLayout2.setVisibility(if (result.isLoading) View.VISIBLE else View.GONE)
        binding.linearLayout3.setVisibility(if (result.isLoading) View.INVISIBLE else View.VISIBLE)

        binding.btnSignIn.setVisibility(if (result.isLoading) View.INVISIBLE else View.VISIBLE)

        val detailCode: Int = result.detailCode
        val code: Int = result.errorCode

        // Starts empty, so a non-error result clears the title text and hides the error container.
        var message: CharSequence? = ""
        if (result.type == -1) {
            // The order of the cases matters. Detail 404 maps to invalid username. Detail 401 with
            // the deactivated code maps to the deactivated message. Detail 403 or NOT_AUTHORIZED
            // maps to invalid password. USER_NOT_LOGGED_IN gives an empty message, and any other
            // code uses its own message.
            message = when {
                detailCode == 404 -> {
                    StatusCode.getMessage(StatusCode.ERROR_INVALID_USERNAME)
                }

                detailCode == 401 && code == StatusCode.ERROR_DEACTIVATED_ACCOUNT -> {
                    StatusCode.getMessage(StatusCode.ERROR_DEACTIVATED_ACCOUNT)
                }

                detailCode == 403 || code == StatusCode.NOT_AUTHORIZED -> {
                    StatusCode.getMessage(StatusCode.ERROR_INVALID_PASSWORD)
                }

                code == StatusCode.USER_NOT_LOGGED_IN -> {
                    ""
                }

                else -> {
                    StatusCode.getMessage(code)
                }
            }
        }

        // For the deactivated-account code the error container and title are left as they were.
        if (code != StatusCode.ERROR_DEACTIVATED_ACCOUNT) {
            binding.linearLayout.setVisibility(if (result.type == -1 && message != null && !message.isEmpty()) View.VISIBLE else View.GONE)
            binding.tvAppTitle.text = message
        }
    }

    override fun onKeyboardStateChanged(isOpen: Boolean) {
        // The error container is hidden when the keyboard opens and is not shown again when it
        // closes.
        if (isOpen) {
            // Hide Error container.
            binding.linearLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Called when offline, after a successful sync with a valid token, and after a successful
     * initial setup check.
     */
    protected abstract fun hideLoading()

    /**
     * Valid only once onCreateView has set _binding; before that the non-null assertion throws.
     */
    protected val binding: FragmentLoginBinding
        get() = _binding!!

    protected fun attemptLogin() {
        val icon = ContextCompat.getDrawable(
            requireContext(), R.drawable.ic_error_on_24dp
        )
        icon?.setTint(ContextCompat.getColor(requireContext(), R.color.on_error))

        // Email is checked before password, so at most one field error is shown per attempt.
        if (binding.etEmail.getText() == null || binding.etEmail.getText()
                .toString().length == 0) {

            binding.etEmail.setError("Email is required", icon)
            return
        }

        if (binding.etPassword.getText() == null || binding.etPassword.getText()
                .toString().length == 0) {

            binding.etPassword.setError("Password is required", icon)
            return
        }

        // Errors are cleared only once both fields are non-empty.
        binding.etEmail.error = null
        binding.etPassword.error = null

        val inputUsername = binding.etEmail.getText().toString()
        val username = inputUsername.trim { it <= ' ' }
        val inputPassword = binding.etPassword.getText().toString()
        val password = inputPassword.trim { it <= ' ' }

        val loginCredentials = LoginCredentials(username, password)
        loginViewModel.loginUser(loginCredentials)
    }
}
