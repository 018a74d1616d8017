/*
 * Runs the launch screen. It creates the update manager, puts the remote config instance in the
 * shared MultiTypeHolder, starts a config fetch and attaches MultiCallback to it. When the device
 * is online, the main screen opens as soon as that fetch completes. When it is offline, a dialog
 * opens whose two buttons go to SplashScreenDialogClickListener with codes 0 and 1. On every
 * resume, the update info is requested again and handed to SplashScreenUpdateListener.
 */
package com.qvsoft.videodownloader.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.qvsoft.videodownloader.R;

import app.telmevia.MultiCallback;
import app.ui2.SplashScreenDialogClickListener;
import app.ui2.SplashScreenUpdateListener;
import app.work.MultiTypeHolder;

/**
 * The launcher: fetches the remote config, then opens the main screen. Offline it asks first.
 */
public class SplashScreen extends AppCompatActivity {
    public static final int UPDATE_REQUEST_CODE = 11;

    public Dialog dialog;
    public AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // MultiCallback reads the config from the shared holder once the fetch completes.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        MultiTypeHolder.getInstance().target = remoteConfig;
        Task<Void> fetch = remoteConfig.fetch();
        fetch.addOnCompleteListener(new MultiCallback(this, 0));

        if (isOnline()) {
            // This is a complete listener, not a success listener, so the main screen opens even
            // when the fetch fails. Passing the activity scopes the listener to it, so it is
            // removed when the activity stops.
            fetch.addOnCompleteListener(this, task -> openMainScreen());
        } else {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_splash);
            // The dialog cannot be cancelled, so back or an outside tap cannot dismiss it; only
            // its two buttons lead on.
            dialog.setCancelable(false);
            dialog.findViewById(R.id.btnContinue).setOnClickListener(new SplashScreenDialogClickListener(this, 0));
            dialog.findViewById(R.id.btnClose).setOnClickListener(new SplashScreenDialogClickListener(this, 1));
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the update check repeats each time the
        // user returns to this screen.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new SplashScreenUpdateListener(this));
    }

    public void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so back on the main screen does not
        // return here.
        finish();
    }

    private boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null network info means there is no active network, and that counts as offline.
        return info != null && info.isConnected();
    }
}
