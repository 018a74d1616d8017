package dailymotion;

import android.content.Context;

/**
 * The context a Dailymotion download is saved with.
 */
public final class DailymotionConfig {
    public Context context;

    public DailymotionConfig(Context context) {
        this.context = context;
    }
}
