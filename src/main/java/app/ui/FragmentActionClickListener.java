/*
 * Sends clicks from many fragment buttons through one listener type. Each instance carries the
 * fragment and a fixed index, and onClick forwards the fragment and the clicked view to a static
 * handler on DownloadMainFragment. Several instances can share one fragment and differ only in
 * index, so the index chosen where a listener is attached alone decides which handler a button
 * triggers.
 */
package app.ui;

import android.view.View;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final DownloadMainFragment fragment;
    /**
     * Final and set once in the constructor, so a listener never changes which handler it calls.
     */
    public final int index;

    @Override
    public final void onClick(View view) {
        // Indices 0 to 19 map in order to the handlers of the fragment's VIEW_IDS. Index 20 and any
        // other value, negative ones included, reach onSnackVideoSiteClick. A new handler needs its
        // own case before default, or its clicks go to onSnackVideoSiteClick.
        switch (index) {
            case 0: {
                DownloadMainFragment.onPasteClick(fragment, view);
                // Each case returns right after its handler. Without the return, execution would
                // fall through and also run the next case's handler.
                return;
            }
            case 1: {
                DownloadMainFragment.onDownloadClick(this.fragment, view);
                return;
            }
            case 2: {
                DownloadMainFragment.onClearClick(this.fragment, view);
                return;
            }
            case 3: {
                DownloadMainFragment.onSupportedAppsClick(this.fragment, view);
                return;
            }
            case 4: {
                DownloadMainFragment.onRewardToggleClick(this.fragment, view);
                return;
            }
            case 5: {
                DownloadMainFragment.onInstaAccountClick(this.fragment, view);
                return;
            }
            case 6: {
                DownloadMainFragment.onInstaMethodsClick(this.fragment, view);
                return;
            }
            case 7: {
                DownloadMainFragment.onWebMethodsClick(this.fragment, view);
                return;
            }
            case 8: {
                DownloadMainFragment.onFbPrivateClick(this.fragment, view);
                return;
            }
            case 9: {
                DownloadMainFragment.onFbStoriesClick(this.fragment, view);
                return;
            }
            case 10: {
                DownloadMainFragment.onSubscriptionClick(this.fragment, view);
                return;
            }
            case 11: {
                // For example, an instance built with index 11 calls onBulkDownloadClick.
                DownloadMainFragment.onBulkDownloadClick(this.fragment, view);
                return;
            }
            case 12: {
                DownloadMainFragment.onHelpClick(this.fragment, view);
                return;
            }
            // Indices 13 to 19, together with the default, each lead to a per-site handler on the
            // fragment.
            case 13: {
                DownloadMainFragment.onInstagramSiteClick(this.fragment, view);
                return;
            }
            case 14: {
                DownloadMainFragment.onFacebookSiteClick(this.fragment, view);
                return;
            }
            case 15: {
                DownloadMainFragment.onTikTokSiteClick(this.fragment, view);
                return;
            }
            case 16: {
                DownloadMainFragment.onRumbleSiteClick(this.fragment, view);
                return;
            }
            case 17: {
                DownloadMainFragment.onOkRuSiteClick(this.fragment, view);
                return;
            }
            case 18: {
                DownloadMainFragment.onAudiomackSiteClick(this.fragment, view);
                return;
            }
            case 19: {
                DownloadMainFragment.onChingariSiteClick(this.fragment, view);
                return;
            }
            default: {
                DownloadMainFragment.onSnackVideoSiteClick(this.fragment, view);
                return;
            }
        }
    }

    /**
     * Neither argument is checked. A null fragment is passed on to the handler as it is.
     */
    public FragmentActionClickListener(final DownloadMainFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
