/*
 * Hosts a tabbed ViewPager2 of DMS pages for one profile, whose id comes from the navigation
 * arguments. The pager adapter supplies both the pages and the tab titles. A DmsViewModel built
 * for the same profile id receives each selected DMS through onDmsSelected. The view model's DMS
 * event is observed, and an unhandled event scrolls the pager to its first page. The bottom
 * navigation is hidden while this screen is shown.
 */
package com.obmenix.catchapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.dms.DmsPagerAdapter;
import com.obmenix.catchapp.db.entity.DmsEntity;
import com.obmenix.catchapp.ui.DmsPagerHost;
import com.obmenix.catchapp.util.Event;
import com.obmenix.catchapp.viewmodel.DmsViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class DmsPagerFragment extends BaseFragment implements DmsPagerHost {

    private final String className = getClass().getName();
    private DmsViewModel viewModel;

    /**
     * Tab text comes from the adapter, so tabs and pages share one source of titles.
     */
    private static void configureTab(DmsPagerAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getPageTitle(position));
    }

    private static void scrollToFirstPage(ViewPager2 viewPager2, Event event) {
        DmsEntity pageIdEntity = null;
        // Only peeked: the connected page takes the content (getContentIfNotHandled) for its
        // locations flow. Once it has, a re-delivered event no longer scrolls.
        if (event != null && !event.getHasBeenHandled()) {
            pageIdEntity = (DmsEntity) event.peekContent();
        }
        if (pageIdEntity != null) {
            // The target is always index 0, whatever DMS the event carries, and the scroll is
            // smooth.
            int targetPageIndex = 0;
            viewPager2.setCurrentItem(targetPageIndex, true);
        }
    }

    @Override
    protected int getBottomNavigationVisibility() {
        return View.GONE;
    }

    @Override
    public void onDmsSelected(DmsEntity dms) {
        viewModel.postDms(dms);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_dms, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DmsPagerFragmentArgs args = DmsPagerFragmentArgs.fromBundle(getArguments());
        String profileId = args.getProfileId();
        DmsPagerAdapter dmsPagerAdapter = new DmsPagerAdapter(this, profileId);

        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager2 viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(dmsPagerAdapter);

        DmsViewModel.Factory factory = new DmsViewModel.Factory(profileId);
        // The view model is scoped to this fragment's own ViewModelStore. The factory, and so the
        // profile id, is used only when the instance is first created.
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(DmsViewModel.class);
        // Observing with the view lifecycle owner stops updates when the view is destroyed, so the
        // captured viewPager is not scrolled after that.
        viewModel.getDmsEvent().observe(getViewLifecycleOwner(), e -> scrollToFirstPage(viewPager, e));

        // The mediator throws if the pager has no adapter when attach runs, so setAdapter must
        // come first. The true argument makes the tabs rebuild when the adapter's data changes.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, (tab, position) -> configureTab(dmsPagerAdapter, tab, position));
        mediator.attach();
    }
}
