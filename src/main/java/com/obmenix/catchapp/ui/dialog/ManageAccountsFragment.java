/*
 * Lists the accounts in a dialog and deletes an account when its row action fires. The adapter
 * gets its data from the view model's accounts LiveData while the view lives. For each action the
 * adapter passes the account and a count, and that count decides whether the dialog closes after
 * the delete.
 */
package com.obmenix.catchapp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.account.ManageAccountsAdapter;
import com.obmenix.catchapp.db.entity.AccountEntity;
import com.obmenix.catchapp.viewmodel.ProfileViewModel;

public class ManageAccountsFragment extends DialogFragment {
    public static final String TAG = ManageAccountsFragment.class.getName();

    public static ManageAccountsFragment newInstance() {
        return new ManageAccountsFragment();
    }


    /**
     * With an account count of 1 the dialog also closes. With any other count the account is
     * deleted and the dialog stays open.
     */
    private void onAccountAction(ProfileViewModel viewModel, AccountEntity account, int accountCount) {
        viewModel.delete(account);
        if (accountCount == 1)
            dismissAllowingStateLoss();
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_manage_accounts_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, not to the activity.
        final ProfileViewModel viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        final RecyclerView recyclerView = view.findViewById(R.id.accounts_recycler_view);
        final ImageButton imageButton = view.findViewById(R.id.close_button);
        // The adapter gets Glide bound to this fragment, so its image loads follow the fragment's
        // lifecycle.
        ManageAccountsAdapter manageAccountsAdapter = new ManageAccountsAdapter(Glide.with(this), (account, accountCount) -> onAccountAction(viewModel, account, accountCount));
        recyclerView.setAdapter(manageAccountsAdapter);
        // Each new accounts list is handed to the adapter, so a delete appears on screen once the
        // LiveData emits again.
        viewModel.getAccountsLiveData().observe(getViewLifecycleOwner(), manageAccountsAdapter::submitList);

        imageButton.setOnClickListener(this::onCloseClicked);
    }
}
