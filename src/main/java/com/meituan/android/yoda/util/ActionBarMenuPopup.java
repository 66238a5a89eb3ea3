package com.meituan.android.yoda.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The voice step's recording: the raw PCM file the microphone wrote, the WAV file it becomes
 * (AvailabilityEvent converts it) and the listener told once the WAV file is ready.
 */
public class ActionBarMenuPopup {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Told the WAV file once the recording is converted. */
    public interface FileListener {
        void onFileReady(File file);
    }

    public Context context;
    public File rawFile;
    public File wavFile;
    public FileListener listener;

    /**
     * Copies the PCM samples of in to out behind a 44-byte WAV header (sampleRate Hz, channels,
     * bitsPerSample), then closes both streams.
     */
    public static void pcmToWav(InputStream in, OutputStream out, int sampleRate, int channels, int bitsPerSample) throws IOException {
        try {
            byte[] data = new byte[8192];
            java.io.ByteArrayOutputStream pcm = new java.io.ByteArrayOutputStream();
            for (int read; (read = in.read(data)) != -1; ) {
                pcm.write(data, 0, read);
            }
            int byteRate = sampleRate * channels * bitsPerSample / 8;
            java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes("US-ASCII")).putInt(36 + pcm.size()).put("WAVE".getBytes("US-ASCII"));
            header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) channels)
                    .putInt(sampleRate).putInt(byteRate).putShort((short) (channels * bitsPerSample / 8)).putShort((short) bitsPerSample);
            header.put("data".getBytes("US-ASCII")).putInt(pcm.size());
            out.write(header.array());
            pcm.writeTo(out);
        } finally {
            try {
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
