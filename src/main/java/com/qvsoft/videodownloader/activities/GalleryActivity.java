/*
 * Builds a four-tab pager of saved-file fragments with titles from string resources, then shows
 * the tut_long tip while "istutshownlong" in "whatsapp_pref" is false. The flag is only read here;
 * the tip's OK button goes to DialogClickHandler mode 0, and the tip reappears on each opening
 * until the flag is set.
 */
package com.qvsoft.videodownloader.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.ui.AudioGalleryFragment;
import app.ui.GalleryHost;
import app.ui.InstaGalleryFragment;
import app.ui.InstaImagesFragment;
import app.ui.StatusSaverFragment;
import app.ui2.BackPressClickListener;
import app.ui2.DialogClickHandler;
import app.ui2.FragmentListPagerAdapter;

import base.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.qvsoft.videodownloader.R;

/**
 * The saved files in four tabs: videos, images, audios and statuses.
 */
public class GalleryActivity extends BaseActivity implements GalleryHost {
    /**
     * Static, so it lasts for the whole process rather than one screen instance.
     */
    public static long lastAdShownTime;
    public Binding binding;

    public static final class Binding {
        public RelativeLayout countdownLayout;
        public TextView countdownText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Filled right after setContentView, since findViewById finds nothing before the layout is
        // set.
        binding = new Binding();
        binding.countdownLayout = findViewById(R.id.countdownLayout);
        binding.countdownText = findViewById(R.id.countdownText);
        findViewById(R.id.back).setOnClickListener(new BackPressClickListener(this, 1));

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Pages and titles pair up by index, so a new fragment needs its title added at the same
        // position below.
        adapter.fragments.add(new InstaGalleryFragment());
        adapter.fragments.add(new InstaImagesFragment());
        adapter.fragments.add(new AudioGalleryFragment());
        adapter.fragments.add(new StatusSaverFragment());
        adapter.tabTitles.add(getString(R.string.videos));
        adapter.tabTitles.add(getString(R.string.images));
        adapter.tabTitles.add(getString(R.string.audios));
        adapter.tabTitles.add(getString(R.string.statuses));
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Set before the tab layout is linked below, which takes its labels from the adapter's
        // page titles.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        if (!getSharedPreferences("whatsapp_pref", MODE_PRIVATE).getBoolean("istutshownlong", false)) {
            new AlertDialog.Builder(this).setMessage(R.string.tut_long)
                    .setPositiveButton(android.R.string.ok, new DialogClickHandler(this, 0)).show();
        }
    }
}
