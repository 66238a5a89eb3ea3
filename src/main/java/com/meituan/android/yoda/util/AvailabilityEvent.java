/*
 * Converts a recorded raw audio file held by an ActionBarMenuPopup into a WAV file, as a Runnable.
 * create wraps the popup, and run reads and writes the popup's context, rawFile, wavFile and
 * listener fields directly, so rawFile must be set before run. Each method first asks PatchProxy
 * whether a patch replaces it and, if so, dispatches there and skips its own body.
 */
package com.meituan.android.yoda.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 音频格式转换任务
 */
public final class AvailabilityEvent implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The popup whose files and listener run works on; set once by the constructor.
     */
    private final ActionBarMenuPopup task;

    private AvailabilityEvent(ActionBarMenuPopup popup) {
        this.task = popup;
    }

    public static Runnable create(ActionBarMenuPopup popup) {
        Object[] objArr = {popup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ec333a1341032fdd80e4e31f66eb99e4", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ec333a1341032fdd80e4e31f66eb99e4");
        }
        return new AvailabilityEvent(popup);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61b5b87ab46d91e65dffa20f3c232322", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61b5b87ab46d91e65dffa20f3c232322");
        } else {
            ActionBarMenuPopup popup = this.task;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = ActionBarMenuPopup.changeQuickRedirect;
            // The popup's own conversion step can be patched as well; if it is, the patch runs
            // instead of the code below.
            if (PatchProxy.isSupport(objArr2, popup, changeQuickRedirect3, false, "1943def691d806e3dddc0abf020f1a9d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, popup, changeQuickRedirect3, false, "1943def691d806e3dddc0abf020f1a9d");
                return;
            }
            try {
                File filesDir = popup.context.getFilesDir();
                if (filesDir.exists()) {
                    popup.wavFile = new File(filesDir.getPath(), "voice_veri.wav");
                }
                // Opening the raw file by name among the app's private files only checks that it
                // is there; a missing file throws and jumps to the catch, so no conversion
                // happens.
                FileInputStream existenceCheck = popup.context.openFileInput(popup.rawFile.getName());
                try {
                    existenceCheck.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 16 kHz, mono, 16-bit
                ActionBarMenuPopup.pcmToWav(new FileInputStream(popup.rawFile), new FileOutputStream(popup.wavFile), 16000, 1, 16);
                // Reached only after the WAV is written; if conversion throws, the raw file is
                // kept and the listener is not called.
                popup.rawFile.delete();
                if (popup.listener != null) {
                    popup.listener.onFileReady(popup.wavFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
