/*
 * A ViewPager2 fragment adapter that creates one ProfileFragment per ProfileGroup and passes the
 * group's id as the "profileId" argument. Stable item ids are handed out per group id in
 * first-seen order and kept in itemIds, so a group keeps the same page id across submitList calls.
 * containsItem uses those ids to tell FragmentStateAdapter which saved fragments still belong to
 * current groups. getPageTitle translates the "Default" group name for some languages.
 */
package com.obmenix.catchapp.adapter.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obmenix.catchapp.db.entity.ProfileGroup;
import com.obmenix.catchapp.ioc.ServiceLocator;
import com.obmenix.catchapp.ui.fragment.ProfileFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfilePagerAdapter extends FragmentStateAdapter {

    private final List<ProfileGroup> groups = new ArrayList<>();

    /**
     * Maps a group id to its stable page id. Entries are never removed, so the ids of groups that
     * were dropped are never handed out again.
     */
    private final Map<String, Long> itemIds = new HashMap<>();

    public ProfilePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ProfileGroup group = groups.get(position);
        ProfileFragment fragment = new ProfileFragment();

        Bundle args = new Bundle();
        args.putString("profileId", group.getId());
        fragment.setArguments(args);

        return fragment;
    }

    public String getPageTitle(int position) {
        ProfileGroup group = groups.get(position);

        String currLanguageCode = ServiceLocator.getInstance().getLanguageCode();

        // Only the exact name "Default" is translated, for "de" and "pt". Any other language code,
        // or any other name, returns the stored name.
        if ( group.getName().equals("Default") ) {
            switch ( currLanguageCode ) {
                case "de": return "Standard";
                case "pt": return "Padr\u00e3o";
            }
        }


        return group.getName();
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIdFor(groups.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // A linear scan over the current groups. Only groups in the latest submitted list count.
        for ( ProfileGroup group : groups ) {
            if ( itemIdFor(group) == itemId ) return true;
        }
        return false;
    }

    /**
     * Ids follow first-seen order. Example: groups A and B get 0 and 1; a later list [C, A] gives
     * C 2, and A keeps 0.
     */
    private long itemIdFor(ProfileGroup group) {
        Long id = itemIds.get(group.getId());
        if ( id == null ) {
            id = (long) itemIds.size();
            itemIds.put(group.getId(), id);
        }
        return id;
    }

    /**
     * After the list is replaced, FragmentStateAdapter checks the ids against containsItem to drop
     * fragments of removed groups. A null argument leaves no pages.
     */
    public synchronized void submitList(List<ProfileGroup> groups) {
        this.groups.clear();

        if ( groups != null ) this.groups.addAll(groups);

        notifyDataSetChanged();
    }
}
