/*
 * Shows the profile header, which holds a version line, the user's name, an account-type label and
 * a circular profile picture, and wires pull-to-refresh to the view model. onViewInitialized looks
 * up the refresh layout and app bar, sends swipe gestures to viewModel.refreshData, and observes
 * the user LiveData so that every emitted user runs populateHeader again. The app bar offset
 * listener is added in onResume and removed in onPause. Tapping the profile picture opens an
 * account-setup dialog whose callbacks hand off to inherited account methods. Loading-state
 * changes reported by the base class drive the refresh spinner.
 */
package com.obmenix.catchapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.entity.AccountEntity;
import com.obmenix.catchapp.db.entity.UserEntity;
import com.obmenix.catchapp.service.tracker.ScreenName;
import com.obmenix.catchapp.ui.dialog.AccountSetupFragment;
import com.google.android.material.appbar.AppBarLayout;

@ScreenName(name = "profile")
public class ProfilePagerFragment extends ProfilePagerBaseFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Assigned in onViewInitialized; onOffsetChanged and onLoadingStateChanged dereference it, so
     * they depend on that method having run first.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Used only to add and remove the offset listener, which keeps offset callbacks limited to the
     * resumed state.
     */
    private AppBarLayout appBarLayout;

    private void refresh() {
        // Only starts the refresh; the spinner is turned off through onLoadingStateChanged, not
        // here.
        viewModel.refreshData();
    }

    private void bindUser(View view, @Nullable UserEntity userEntity) {
        populateHeader(view, userEntity);
    }

    private static void setNameText(TextView tv, UserEntity userEntity) {
        tv.setText(userEntity.getName());
    }

    private static void applyUserModeVisibility(TextView tv, UserEntity userEntity) {
        String userSettingsMode = userEntity.getUserSettingsMode();
        // The comparison ignores case, so "user" or "USER" hides the label, while any other value,
        // including null, leaves it visible.
        tv.setVisibility("user".equalsIgnoreCase(userSettingsMode) ? View.GONE : View.VISIBLE);
    }

    private void openAccountSetup(View clickedView) {
        // Clickability is restored as soon as show() returns, not when the dialog is dismissed.
        clickedView.setClickable(false);
        final AccountSetupFragment accountSetupDialog = AccountSetupFragment.newInstance();
        accountSetupDialog.setCallback(new AccountSetupFragment.Callback() {
            @Override
            public void onConfirm() {
                // The callback can arrive after this fragment has been detached; in that case the
                // logout check is skipped.
                if (isAdded() && getContext() != null) {
                    checkLogoutAllowed(null);
                }
            }

            @Override
            public void onAccountSelected(AccountEntity account) {
                switchAccount(account);
            }

            @Override
            public void onSkip() {
                showManageAccounts();
            }

            @Override
            public void onAdd() {
                addAccount();
            }
        });
        // Using the child fragment manager ties the dialog to this fragment, and
        // AccountSetupFragment.className serves as its tag.
        accountSetupDialog.show(getChildFragmentManager().beginTransaction(), AccountSetupFragment.className);
        clickedView.setClickable(true);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh only while the app bar is fully expanded.
        swipeRefreshLayout.setEnabled(verticalOffset == 0);
    }

    @Override
    protected void onViewInitialized(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // Using the view lifecycle owner stops updates once the view is destroyed; every emission,
        // including a null user, reaches populateHeader.
        viewModel.getUserEntityLiveData().observe(getViewLifecycleOwner(), user -> bindUser(view, user));
    }

    @Override
    protected void onLoadingStateChanged(int loadingState) {
        // The spinner shows only when loadingState is exactly 0; any other value hides it.
        swipeRefreshLayout.setRefreshing(loadingState == 0);
    }

    protected void populateHeader(final View rootView, @Nullable UserEntity userEntity) {
        final TextView versionTextView, nameTextView, accountTypeTextView;
        versionTextView = rootView.findViewById(R.id.versionTextView);
        nameTextView = rootView.findViewById(R.id.nameTextView);
        accountTypeTextView = rootView.findViewById(R.id.accountTypeTextView);
        // The version line is written on every call, so it appears even before any user has been
        // emitted.
        CharSequence versionText = String.format("%s %s", getString(R.string.about_version_title), "3.6.10");
        versionTextView.setText(versionText);
        // With a null user, the name, label, picture and click listener keep whatever they showed
        // before.
        if (userEntity == null) {
            return;
        }
        // Both updates are queued with post, so they run later on the UI thread instead of inline.
        nameTextView.post(() -> setNameText(nameTextView, userEntity));
        accountTypeTextView.post(() -> applyUserModeVisibility(accountTypeTextView, userEntity));
        loadProfilePicture(userEntity);
        // Each emitted user attaches a new listener, which replaces the one set before.
        View.OnClickListener manageAccounts = this::openAccountSetup;
        View profilePictureView = rootView.findViewById(R.id.profilePictureImageView);
        profilePictureView.setOnClickListener(manageAccounts);
    }

    protected void loadProfilePicture(@Nullable UserEntity userEntity) {
        // Looks up the image through getView() and not through rootView; it returns without
        // loading if the view is not created yet or has no such image.
        final ImageView imageView = getView() != null ? getView().findViewById(R.id.profilePictureImageView) : null;
        if (imageView == null) {
            return;
        }
        // The result is null when either the user or its URL is null, and then the default icon
        // resource is loaded instead of a URL.
        @Nullable final String pictureUrl = userEntity == null || userEntity.getProfilePictureUrl() == null ? null : userEntity.getProfilePictureUrl();
        // Falls back to the default person icon when there is no picture URL.
        Glide.with(this)
                .load(pictureUrl == null ? R.drawable.ic_person : pictureUrl)
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .fallback(R.drawable.ic_person)
                .circleCrop()
                .into(imageView);
        // The image is made visible as soon as the load is requested; placeholder, error and
        // fallback all show the same person icon.
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed here because onResume adds the listener again, which keeps one registration per
        // resume.
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
    }
}
