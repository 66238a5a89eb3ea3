package com.meituan.android.paybase.voiceprint.utils;

public class CleanRecordFilesService {
}
