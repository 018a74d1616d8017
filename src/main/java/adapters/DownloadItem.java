package adapters;

import android.content.Context;

// A downloadable video of a list; its download view takes new ClickDispatcher(item, 5)
public final class DownloadItem {
    public Context context;
    public String url;
    public String title;

    public DownloadItem(Context context, String url, String title) {
        this.context = context;
        this.url = url;
        this.title = title;
    }
}
