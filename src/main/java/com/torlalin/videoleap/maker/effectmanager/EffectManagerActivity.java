/*
 * Shows four ListFragment pages in a ViewPager linked to a TabLayout, under the inherited action
 * bar with the back button shown, the confirm icon hidden and a fixed title. onCreate calls
 * setContentView first, which builds the bar, so the title, back and confirm views exist before
 * they are configured. The null checks cover the case where no support action bar was obtained.
 * The tab opened first comes from the "key_tab" intent extra. onClick toggles a TabState mode
 * between 0 and 1 and walks its entries.
 */
package com.torlalin.videoleap.maker.effectmanager;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.effect.mv.ListFragment;
import app.editor.effect.ui.manager.TabContent;
import app.effect.mv.TabEntry;
import app.effect.mv.TabState;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class EffectManagerActivity  extends AbstractActionBarActivity implements OnClickListener {
    /**
     * Created in onCreate and read by onClick, so clicks before onCreate completes find it null.
     */
    public TabState tabState;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public ListFragment tabFragmentOne;
    public ListFragment tabFragmentTwo;
    public ListFragment tabFragmentThree;
    public ListFragment tabFragmentFour;

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        final TabState state = this.tabState;
        // Assumes confirmSlot.view is set; this method dereferences it without a null check.
        if (id == this.confirmSlot.view.getId()) {
            // Toggles the mode between 0 and 1 and visits every tab's content
            if (state.mode == 0) {
                state.mode = 1;
            } else {
                state.mode = 0;
            }
            for (TabEntry tabEntry : state.entries) {
                final int mode = state.mode;
                final TabContent content = tabEntry.content;
                if (content != null) {
                    switch (mode) {
                        case 0:
                            // Both branches only cast the content; a content that is not a
                            // ListFragment throws ClassCastException.
                            ListFragment regularFragment = (ListFragment) content;
                            break;
                        case 1:
                            ListFragment editFragment = (ListFragment) content;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Pages are the map entries in insertion order, with titles as keys. Adding a title that
     * already exists replaces its fragment in the original position, so duplicate titles give
     * fewer pages.
     */
    public class FragmentTabAdapter extends FragmentPagerAdapter {
        public LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();

        public FragmentTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Walks the entries until the position-th one; with four entries, position 2 returns
            // the third title, and a position past the end returns null.
            int i = 0;
            for (Map.Entry<String, Fragment> entry : fragments.entrySet()) {
                if (i == position) {
                    return entry.getKey();
                }
                i++;
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // Uses the same walk as getPageTitle, so a title and its fragment always share a
            // position.
            int i = 0;
            for (Map.Entry<String, Fragment> entry : fragments.entrySet()) {
                if (i == position) {
                    return entry.getValue();
                }
                i++;
            }
            return null;
        }

        public void addFragment(String title, Fragment fragment) {
            this.fragments.put(title, fragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which creates contentLayout; it also runs initActionBar,
        // which fills titleView, backButton and confirmSlot.
        setContentView(R.layout.effect_manager_tab_layout);
        String title = getString(R.string.title_effect_manager);

        if (titleView != null)
            titleView.setText(title);
        if (backButton != null) {
            backButton.setImageResource(R.drawable.ic_action_bar_back_selector);
            // Rebinding through backSlot applies the slot's stored visibility and listener to the
            // button.
            backSlot.setView(backButton);
        }
        // Stored in the slot as well, so later setView calls keep the back button visible.
        this.backSlot.visibility = View.VISIBLE;
        if (backSlot.view != null)
            this.backSlot.view.setVisibility(View.VISIBLE);

        if (this.titleView != null)
            this.titleView.setVisibility(View.VISIBLE);

        // Hides the confirm slot in this screen.
        confirmSlot.visibility = View.GONE;
        if (this.confirmSlot.view != null)
            this.confirmSlot.view.setVisibility(this.confirmSlot.visibility);
        this.tabState = new TabState();
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Each tab gets its own ListFragment built from a different integer argument; the
        // addFragment order below sets the tab order.
        this.tabFragmentOne = ListFragment.newInstance(2);
        this.tabFragmentTwo = ListFragment.newInstance(6);
        this.tabFragmentThree = ListFragment.newInstance(1);
        this.tabFragmentFour = ListFragment.newInstance(3);
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // The resolved strings are map keys, so if two resources gave the same text, the later
        // fragment would replace the earlier one and only three pages would show.
        tabAdapter.addFragment(getString(R.string.item_caption), tabFragmentOne);
        tabAdapter.addFragment(getString(R.string.title_more_caption), tabFragmentTwo);
        tabAdapter.addFragment(getString(R.string.music), tabFragmentThree);
        tabAdapter.addFragment(getString(R.string.item_effects), tabFragmentFour);
        this.viewPager.setAdapter(tabAdapter);
        // Creates the tabs from the adapter's page titles, so they must all be added before this
        // call.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Defaults to the first tab; MoreCaptionActivity passes 1 to open the second.
        int tab = getIntent().getIntExtra("key_tab", 0);
        // Selects the tab at that index; an index outside 0–3 gives no tab (null), so the select
        // call throws NullPointerException.
        this.tabLayout.getTabAt(tab).select();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
