/*
 * One click listener with two modes, chosen by its index. Mode 0 hands the fragment, a biometric
 * prompt and its prompt info to the fragment's gallery handler. Any other index removes the
 * floating overlay, starts a file download and then dismisses the dialog. That second mode relies
 * on static state held by DownloadVideosMain: the window manager, the floating view, the context
 * and the dialog.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewManager;

import downloads.FileSaver;
import text.MessageBuilder;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;
import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

/**
 * One listener class serves two click actions. Index 0 treats first, second and third as the
 * fragment, the biometric prompt and its prompt info. Any other index treats them as mime type,
 * URL and title strings.
 */
public final class DownloadClickListener implements View.OnClickListener {
    /**
     * The casts in onClick assume the constructor arguments match this mode. Mismatched types
     * throw ClassCastException only when the view is clicked.
     */
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                final DownloadMainFragment fragment = (DownloadMainFragment)this.first;
                final androidx.biometric.BiometricPrompt biometricPrompt = (androidx.biometric.BiometricPrompt)this.second;
                com.qvsoft.videodownloader.fragments.DownloadMainFragment.onGalleryClick(fragment, biometricPrompt, (androidx.biometric.BiometricPrompt.PromptInfo)this.third, v);
                return;
            }
            default: {
                final String mimeType = (String)this.first;
                final String url = (String)this.second;
                final String title = (String)this.third;
                // Removal is tried only when a window manager is set. Any failure is logged, and
                // the download continues.
                final ViewManager windowManager = DownloadVideosMain.windowManager;
                if (windowManager != null) {
                    try {
                        windowManager.removeView(DownloadVideosMain.floatingView);
                    }
                    catch (Exception ex) {
                        Log.i("LOGClipboard111111", MessageBuilder.newBuilder("error is ").append(ex.getMessage()).toString());
                    }
                }
                // Only the exact string "audio/mp4" gets ".mp3". Every other type, "video/mp4"
                // included, gets ".mp4". A null mime type throws here. The name passed is built
                // from the title, "_" and the mime type.
                if (mimeType.equals("audio/mp4")) {
                    FileSaver.downloadFile(DownloadVideosMain.context, url, MessageBuilder.concat(title, "_", mimeType), ".mp3");
                }
                else {
                    FileSaver.downloadFile(DownloadVideosMain.context, url, MessageBuilder.concat(title, "_", mimeType), ".mp4");
                }
                // The dialog is dismissed only after downloadFile returns, so an exception from it
                // leaves the dialog open.
                DownloadVideosMain.dialog.dismiss();
            }
        }
    }

    public DownloadClickListener(final Object first, final Object second, final Object third, final int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
