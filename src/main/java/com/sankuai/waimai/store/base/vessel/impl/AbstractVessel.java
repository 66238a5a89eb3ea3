package com.sankuai.waimai.store.base.vessel.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.vessel.Vessel;

/**
 * A vessel over its host page: it reads the page's link and may close the page. Its key is the
 * path of the link it was opened for.
 */
public abstract class AbstractVessel implements Vessel {
    private final SCBaseActivity activity;

    public AbstractVessel(@NonNull SCBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The host page was created (savedInstanceState as it had it).
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void restoreState(Bundle state) {
    }

    @Override
    public String getVesselKey() {
        Intent intent = getIntent();
        Uri data = intent == null ? null : intent.getData();
        return data == null || data.getPath() == null ? "" : data.getPath();
    }

    public Intent getIntent() {
        return activity.getIntent();
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getPageContext() {
        return activity;
    }

    public void finishPage() {
        activity.finish();
    }
}
