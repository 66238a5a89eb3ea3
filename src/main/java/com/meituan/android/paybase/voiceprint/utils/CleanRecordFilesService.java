package com.meituan.android.paybase.voiceprint.utils;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

/**
 * Deletes the voice recordings (cache/voice_record) once a voiceprint page is done with them.
 */
public class CleanRecordFilesService extends IntentService {

    public CleanRecordFilesService() {
        super("CleanRecordFilesService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File[] files = new File(getCacheDir(), "voice_record").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
