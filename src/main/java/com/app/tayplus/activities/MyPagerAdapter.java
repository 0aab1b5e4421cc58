/*
 * Feeds a fragment pager from two parallel lists, so the fragment and the title at the same index
 * belong to the same page. addFragment appends to both lists at once, which keeps their sizes
 * equal.
 */
package com.app.tayplus.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

  private List<Fragment> fragments = new ArrayList<>();
  private final List<String> pageTitles = new ArrayList<>();

  public MyPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * Pages appear in the order they were added; a duplicate fragment would show up as two pages.
   */
  void addFragment(Fragment fragment, String tabTitle){
    fragments.add(fragment);
    pageTitles.add(tabTitle);
  }

    @Override
    public int getCount() {
        // The page count is the number of fragments, and pageTitles matches it because addFragment
        // adds to both.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }
}
