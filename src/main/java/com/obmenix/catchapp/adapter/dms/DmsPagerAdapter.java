/*
 * Supplies the pages of a ViewPager2 DMS screen: connected DMS at position 0 and available DMS at
 * position 1. Each page gets the profile id in its arguments under "profileId". The page count and
 * the titles both come from the dms_tab_names string array, so the length of that array sets how
 * many pages exist.
 */
package com.obmenix.catchapp.adapter.dms;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.ui.DmsPagerHost;
import com.obmenix.catchapp.ui.fragment.AvailableDmsFragment;
import com.obmenix.catchapp.ui.fragment.ConnectedDmsFragment;

public class DmsPagerAdapter extends FragmentStateAdapter {
    private final String profileId;
    private final String[] tabTitles;
    private DmsPagerHost host;

    public DmsPagerAdapter(@NonNull Fragment fragment, String profileId) {
        super(fragment);
        this.profileId = profileId;
        Resources resources = fragment.getResources();
        tabTitles = resources.getStringArray(R.array.dms_tab_names);
        // host stays null when the owning fragment is not a DmsPagerHost, and the pages are then
        // built with null.
        if (fragment instanceof DmsPagerHost)
            host = (DmsPagerHost) fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("profileId", profileId);
        switch (position) {
            case 0:
            // Any position other than 1 yields the connected page, including positions past 1 if
            // the title array has more entries.
            default:
            {
                ConnectedDmsFragment fragment = new ConnectedDmsFragment(host);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 1:
            {
                AvailableDmsFragment fragment = new AvailableDmsFragment(host);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    public String getPageTitle(int position) {
        // Out-of-range positions give an empty title instead of throwing; with two titles, both -1
        // and 2 return "".
        if (position < 0 || position > getItemCount() - 1) {
            return "";
        }
        return tabTitles[position];
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }
}
