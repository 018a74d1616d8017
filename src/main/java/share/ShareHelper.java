/*
 * Shares a saved file through the system chooser. The file is exposed via the app's FileProvider
 * at authority <package>.provider, and the receiving app is granted read access.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the share sheet for a saved file.
 */
public final class ShareHelper {

    public static void share(Activity activity, String path, boolean video) {
        // getUriForFile throws IllegalArgumentException when the path lies outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(video ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
