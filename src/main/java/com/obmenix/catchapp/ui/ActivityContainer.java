/*
 * Declares what a host activity offers its screens: a progress indicator, navigation through a
 * NavController, the bottom navigation bar and its visibility, keyboard hiding and the root view.
 */
package com.obmenix.catchapp.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public interface ActivityContainer {
    void showProgress(boolean show);

    boolean navigateUp();

    BottomNavigationView getBottomNavigationView();

    NavController getNavController();

    void hideProgress();

    void hideKeyboard();

    View getRootView();


    void setBottomNavigationVisibility(int visibility);

    void navigate(NavDirections directions);
}
