package com.meituan.android.common.kitefly.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The build hash of the installed apk, from its "robust.apkhash" asset; null when the build has
 * none.
 */
public final class RobustApkHashUtils {

    private RobustApkHashUtils() {
    }

    public static String readRobustApkHash(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("robust.apkhash"), "UTF-8"))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
