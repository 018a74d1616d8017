package app.ui;

import android.view.View;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

/**
 * One listener class handles 21 views of the fragment. Each view needs its own instance, created
 * with the index of its handler.
 */
public final class FragmentActionClickListener implements View.OnClickListener {
    public final DownloadMainFragment fragment;
    public final int index;

    @Override
    public final void onClick(View p0) {
        // Indices 0 to 19 map in order to the first through twentieth handlers. Index 20 and any
        // other value, negative ones included, reach the twenty-first. A new handler needs its own
        // case before default, or its clicks go to the twenty-first.
        switch (index) {
            case 0: {
                DownloadMainFragment.onFirstViewClick(fragment, p0);
                return;
            }
            case 1: {
                DownloadMainFragment.onSecondViewClick(this.fragment, p0);
                return;
            }
            case 2: {
                DownloadMainFragment.onThirdViewClick(this.fragment, p0);
                return;
            }
            case 3: {
                DownloadMainFragment.onFourthViewClick(this.fragment, p0);
                return;
            }
            case 4: {
                DownloadMainFragment.onFifthViewClick(this.fragment, p0);
                return;
            }
            case 5: {
                DownloadMainFragment.onSixthViewClick(this.fragment, p0);
                return;
            }
            case 6: {
                DownloadMainFragment.onSeventhViewClick(this.fragment, p0);
                return;
            }
            case 7: {
                DownloadMainFragment.onEighthViewClick(this.fragment, p0);
                return;
            }
            case 8: {
                DownloadMainFragment.onNinthViewClick(this.fragment, p0);
                return;
            }
            case 9: {
                DownloadMainFragment.onTenthViewClick(this.fragment, p0);
                return;
            }
            case 10: {
                DownloadMainFragment.onEleventhViewClick(this.fragment, p0);
                return;
            }
            case 11: {
                DownloadMainFragment.onTwelfthViewClick(this.fragment, p0);
                return;
            }
            case 12: {
                DownloadMainFragment.onThirteenthViewClick(this.fragment, p0);
                return;
            }
            case 13: {
                DownloadMainFragment.onFourteenthViewClick(this.fragment, p0);
                return;
            }
            case 14: {
                DownloadMainFragment.onFifteenthViewClick(this.fragment, p0);
                return;
            }
            case 15: {
                DownloadMainFragment.onSixteenthViewClick(this.fragment, p0);
                return;
            }
            case 16: {
                DownloadMainFragment.onSeventeenthViewClick(this.fragment, p0);
                return;
            }
            case 17: {
                DownloadMainFragment.onEighteenthViewClick(this.fragment, p0);
                return;
            }
            case 18: {
                DownloadMainFragment.onNineteenthViewClick(this.fragment, p0);
                return;
            }
            case 19: {
                DownloadMainFragment.onTwentiethViewClick(this.fragment, p0);
                return;
            }
            default: {
                DownloadMainFragment.onTwentyFirstViewClick(this.fragment, p0);
                return;
            }
        }
    }

    public FragmentActionClickListener(final DownloadMainFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
