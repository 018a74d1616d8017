package app.ui2;

import androidx.fragment.app.COM3;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class FragmentListPagerAdapter extends COM3 {

    public final ArrayList fragments = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int i) {
        Object obj = this.fragments.get(i);
        return (Fragment) obj;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }
}
