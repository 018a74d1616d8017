/*
 * Pager adapter backed by two lists that callers fill. fragments sets the page count and each
 * page's content, and tabTitles gives the labels by the same position.
 */
package app.ui2;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList fragments = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // There may be fewer titles than fragments, and a page without a title gets null instead
        // of an index error. For example, 3 fragments and 2 titles leave page 2 untitled.
        return i < this.tabTitles.size() ? this.tabTitles.get(i) : null;
    }
}
