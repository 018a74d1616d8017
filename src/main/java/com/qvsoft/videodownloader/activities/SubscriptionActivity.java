package com.qvsoft.videodownloader.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qvsoft.videodownloader.R;

import java.util.ArrayList;

import Kpttfg1.auXde_2;
import adapters.PackagesAdapter;
import app.binding.SubscriptionBinding;
import app.ui2.ClickDispatcher;
import app.ui2.ResponseCallback;
import base.BaseActivity;

// Lists the subscription packages once billing is connected and records whether one is bought
public class SubscriptionActivity extends BaseActivity {
    public static final int REQUEST_CODE = 7;
    // Packages that the main screen loads from billing
    public static final ArrayList<String> packages = new ArrayList<>();
    public SubscriptionBinding binding;
    public RecyclerView.Adapter packagesAdapter;
    public auXde_2 billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        binding = new SubscriptionBinding(findViewById(R.id.messageText), findViewById(R.id.recyclerView));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        packagesAdapter = new PackagesAdapter(packages);
        binding.recyclerView.setAdapter(packagesAdapter);
        findViewById(R.id.closeButton).setOnClickListener(new ClickDispatcher(this, 3));
        // Billing answers through the fields above, so they are set before it connects
        billingClient = new auXde_2(this);
        billingClient.startConnection(new ResponseCallback(this, 0));
    }
}
