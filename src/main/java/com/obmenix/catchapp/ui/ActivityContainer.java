package com.obmenix.catchapp.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Implemented by the hosting activity, so fragments can drive its bottom navigation, navigation
 * and progress.
 */
public interface ActivityContainer {
    void setBottomNavVisible(boolean visible);

    boolean isBottomNavVisible();

    BottomNavigationView getBottomNavigationView();

    NavController getNavController();

    void hideProgress();

    void clearBackStack();

    View getRootView();


    void selectTab(int menuId);

    void navigate2(NavDirections directions);
}
