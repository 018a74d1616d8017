/*
 * Reads the bundled supported_websites raw file with Gson as a JSON list of
 * RecDisplayAllWebsitesModel and shows it through WebsiteListAdapter in a three-column grid; the
 * back button uses BackPressClickListener mode 0.
 */
package com.qvsoft.videodownloader.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.models.RecDisplayAllWebsitesModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.ui2.BackPressClickListener;
import app.ui2.WebsiteListAdapter;
import base.BaseActivity;

// Grid of the websites that the downloader supports, read from the bundled list
public class AllSupportedApps extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_supported_apps);
        findViewById(R.id.btnBack).setOnClickListener(new BackPressClickListener(this, 0));
        // The file is parsed as UTF-8 on the main thread during onCreate; malformed JSON throws
        // here and the screen does not open.
        ArrayList<RecDisplayAllWebsitesModel> list = new Gson().fromJson(
                new InputStreamReader(getResources().openRawResource(R.raw.supported_websites), StandardCharsets.UTF_8),
                new TypeToken<ArrayList<RecDisplayAllWebsitesModel>>() {
                }.getType());
        RecyclerView recyclerView = findViewById(R.id.listWebsites);
        // Three columns; items appear in the order they have in the file.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new WebsiteListAdapter(this, list));
    }
}
