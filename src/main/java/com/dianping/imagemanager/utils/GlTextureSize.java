/*
 * Finds the largest pbuffer width across the default EGL display's configs and caches it in static
 * fields as the maximum texture size. The first call queries EGL and stores the size, the success
 * flag and the elapsed time; StatsTimer later reads these fields to report them. Results are
 * floored at 2048, and any exception sets the size to 4096 with queried left false.
 */
package com.dianping.imagemanager.utils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 获取GL最大纹理大小的类
 */
public final class GlTextureSize {
    /**
     * GL最大纹理尺寸
     */
    public static int maxTextureSize;
    /**
     * 是否查询成功
     */
    public static boolean queried;
    /**
     * 查询耗时
     */
    public static long queryDurationMs;

    /**
     * 获取当前 GL 支持的最大纹理大小。
     *
     * @return 当前支持的最大纹理大小，单位：像素。
     */
    public static int getMaxTextureSize() {
        // Both outcomes store a positive size, so EGL is queried only once unless the field is
        // reset to 0.
        if (maxTextureSize > 0) {
            return maxTextureSize;
        }

        long startTime = System.currentTimeMillis();

        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];

            egl.eglInitialize(display, version);

            int[] numConfigs = new int[1];
            // The first call passes a null array only to get the config count, which then sizes
            // the array for the second call.
            egl.eglGetConfigs(display, null, 0, numConfigs);
            EGLConfig[] configs = new EGLConfig[numConfigs[0]];
            egl.eglGetConfigs(display, configs, numConfigs[0], numConfigs);
            int[] value = new int[1];
            int maxSize = 0;

            for (int i = 0; i < numConfigs[0]; i++) {
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);

                if (maxSize < value[0]) {
                    maxSize = value[0];
                }
            }

            egl.eglTerminate(display);
            queried = true;

            // 取值不小于2048
            maxTextureSize = Math.max(maxSize, 2048);
        } catch (Exception e) {
            // Leaving queried false keeps StatsTimer from reporting the 4096 fallback.
            queried = false;
            maxTextureSize = 4096;
            e.printStackTrace();
        }

        // The duration is recorded on both success and failure.
        queryDurationMs = System.currentTimeMillis() - startTime;
        return maxTextureSize;
    }
}
