/*
 * Captures 16 kHz 16-bit PCM from the microphone through one AudioRecord held by a lazily created
 * singleton. startRecord hands a FileWriteTask to the Jarvis executor. That task streams raw
 * samples into a timestamped .pcm file until stopRecord or release sets released. The file is then
 * Base64-encoded and passed to the record listener on the main thread. startNoiseSampling
 * separately measures just over two seconds of background level and reports it, or a noise
 * warning, to the volume listener; worker and caller threads coordinate only through the volatile
 * stopped and released flags and the synchronized release and stopRecordingIfPresent.
 */
package com.meituan.android.paybase.voiceprint.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 声音录制类.
 */

public final class VoiceRecorder {

    /**
     * Minimum buffer size in bytes for 16 kHz, default channel, 16-bit PCM; it sizes the recorder
     * and byteBuffer, and is also used as the short count of sampleBuffer.
     */
    public static final int bufferSize = AudioRecord.getMinBufferSize(16000,
            AudioFormat.CHANNEL_IN_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT);
    /**
     * volatile so the double-checked lock in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile VoiceRecorder instance;

    /**
     * 结果回调.
     */
    public interface RecordListener {
        void onResult(String result);

        void onVolumeChanged(int db);

        void onComplete();
    }

    /**
     * 分贝回调.
     */
    public interface VolumeListener {
        void onVolume(int volume);

        void onNoise();
    }

    /**
     * Runs on a worker thread: starts capture, then loops reading byteBuffer, appending it to the
     * file and summing squared samples until released turns true, then turns the sum into an
     * average-power level in volume and stops the recorder even if writing failed.
     */
    public final class FileWriteTask implements Runnable {

        public File pcmFile;

        @Override
        public final void run() {
            FileOutputStream fos = null;
            // 开始录音
            audioRecord.startRecording();
            // Named by the current millisecond time under recordDir/voice_record, which
            // startRecord creates first; startRecord reads pcmFile back once run returns.
            pcmFile = new File(recordDir, "voice_record/" + System.currentTimeMillis() + ".pcm");
            long startTime = System.currentTimeMillis();
            double result = 0.0;
            try {
                fos = new FileOutputStream(pcmFile);
                do {
                    // 读取音频数据
                    audioRecord.read(byteBuffer, 0, byteBuffer.length);
                    // 写入文件
                    fos.write(byteBuffer);
                    // 分贝检测
                    for (short sf : bytesToShorts(byteBuffer)) {
                        // A squared 16-bit sample is at most 32768², which still fits an int
                        // before it is added to the double sum.
                        result += sf * sf;
                    }

                } while (!released);
                // The sample count comes from wall time at 16000 samples per second, not from
                // bytes read: 2.5 s gives 40000, and the clamp to 1 keeps a zero-length run from
                // dividing by zero.
                float recordSeconds = (System.currentTimeMillis() - startTime) / 1000.0f;
                long recordSamples = (long) (recordSeconds * 16000);
                if (recordSamples <= 0) {
                    recordSamples = 1;
                }
                result /= recordSamples;
                // A mean square of 1,000,000 gives 10·log10(1e6) = 60; an all-zero recording gives
                // log10(0) = negative infinity, which the int cast turns into Integer.MIN_VALUE.
                volume = (int) (10.0 * Math.log10(result));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Stops without releasing so startRecord can reuse the recorder; the synchronized
                // helper cannot interleave with release nulling audioRecord.
                stopRecordingIfPresent();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The unlocked first check skips locking once the instance exists; the second check inside the
     * lock stops two threads from each creating one.
     */
    public static VoiceRecorder getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder();
                }
            }
        }
        return instance;
    }

    public AudioRecord audioRecord;

    public int sampleIntervalMs;
    public int maxDurationMs;
    public int silenceDurationMs;
    public int volume;

    public String recordDir;

    private short[] sampleBuffer;

    public long startTime;
    private int noiseThreshold;
    public long recordStartTime;

    public VolumeListener volumeListener;
    public RecordListener recordListener;

    public FileWriteTask fileWriteTask;

    public byte[] byteBuffer;

    /**
     * stopped ends the noise-sampling loop and released ends the file-writing loop; both are
     * volatile because caller threads write them while executor threads poll them.
     */
    public volatile boolean stopped;
    public volatile boolean released;

    /**
     * -1 for any argument selects its default: 30 ms interval, 2000 ms silence, 10000 ms maximum;
     * noiseThreshold is left as it was.
     */
    public final void configure(int sampleIntervalMs, int silenceDurationMs, int maxDurationMs) {

        this.sampleIntervalMs = sampleIntervalMs;
        this.silenceDurationMs = silenceDurationMs;
        this.maxDurationMs = maxDurationMs;

        if (sampleIntervalMs == -1) {
            this.sampleIntervalMs = 30;
        }
        if (silenceDurationMs == -1) {
            this.silenceDurationMs = 2000;
        }
        if (maxDurationMs == -1) {
            this.maxDurationMs = 10000;
        }
    }

    public final void configureWithNoise(int sampleIntervalMs, int noiseThreshold, int silenceDurationMs, int maxDurationMs) {

        this.sampleIntervalMs = sampleIntervalMs;
        this.noiseThreshold = noiseThreshold;
        this.silenceDurationMs = silenceDurationMs;
        this.maxDurationMs = maxDurationMs;

        if (sampleIntervalMs == -1) {
            this.sampleIntervalMs = 30; // 降采样率的毫秒时间间隔.
        }
        if (noiseThreshold == -1) {
            this.noiseThreshold = 60; // 底噪分贝值.
        }
        if (silenceDurationMs == -1) {
            this.silenceDurationMs = 2000; // 静音超时值.
        }
        if (maxDurationMs == -1) {
            this.maxDurationMs = 10000; // 最大录音值.
        }

    }

    /**
     * release first stops and frees any previous AudioRecord and sets both flags, so loops still
     * running on old tasks exit.
     */
    public final void createRecorder() {

        release();
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                16000,
                AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize);
    }

    public static int getBufferSize() {
        return bufferSize;
    }

    /**
     * Sums squared samples for just over 2000 ms, divides by 32000 (2 s × 16000 samples/s) for
     * mean power, converts to decibels and compares with noiseThreshold; audioRecord must already
     * exist.
     */
    public final void startNoiseSampling() {
        sampleBuffer = new short[bufferSize];
        stopped = false;
        final long startMillis = System.currentTimeMillis();
        final long sampleTimeMillis = 2000;
        Jarvis.getExecutor().execute(new Runnable() {
            double decibel = 0;

            @Override
            public void run() {
                int read;
                long total = 0;

                while (!stopped) {
                    audioRecord.startRecording();
                    if (System.currentTimeMillis() - startMillis > sampleTimeMillis) {
                        // E.g. total = 3.2e10 gives 10·log10(1e6) = 60 dB, not above the default
                        // threshold of 60, so onVolume(60) is reported.
                        decibel = 10 * Math.log10(total / 32000.0f);
                        String db = String.valueOf((int) decibel);

                        if (volumeListener != null) {

                            if (decibel > noiseThreshold) {
                                // 大声环境
                                volumeListener.onNoise();
                            } else {
                                volumeListener.onVolume((int) decibel);
                            }
                        }

                        // Setting stopped here ends the loop, so each sampling run reports once.
                        stopped = true;
                        break;
                    }

                    read = audioRecord.read(sampleBuffer, 0, getBufferSize());
                    for (short s : sampleBuffer) {
                        total += s * s;
                    }
                }

                stopRecordingIfPresent();

            }
        });

    }

    /**
     * Synchronized with stopRecordingIfPresent so a worker cannot stop a recorder that is being
     * released and nulled.
     */
    public final synchronized void release() {
        stopped = true;
        released = true;
        if (audioRecord != null) {

            stopRecording();
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void stopRecording() {
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
    }

    private synchronized void stopRecordingIfPresent() {
        if (audioRecord != null) {
            stopRecording();
        }
    }

    /**
     * Decodes little-endian pairs: bytes {0x34, 0x12} become 0x1234; an odd trailing byte is
     * dropped because len rounds down.
     */
    public final short[] bytesToShorts(byte[] buffer) {
        final int len = buffer.length >> 1;
        final short[] shorts = new short[len];
        for (int i = 0; i < len; i++) {
            shorts[i] = (short) ((buffer[i * 2] & 0x000000FF)
                    | ((buffer[i * 2 + 1] & 0x000000FF) << 8));
        }
        return shorts;
    }

    /**
     * 尝试启动录音.
     */
    public final boolean tryStartRecording() {
        // Probes the microphone by starting, checking the state really became recording, then
        // stopping; an IllegalStateException is logged and ends in false through the state check.
        try {

            if (audioRecord == null) {
                createRecorder();
            }

            audioRecord.startRecording();

        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return false;
        }
        stopRecording();

        return true;
    }

    /**
     * Starts writing the microphone's sound to a new file under recordDir. stopRecord ends it;
     * the record listener then hears the recording (Base64 of the PCM file) on the main thread.
     */
    public final void startRecord() {
        if (audioRecord == null) {
            createRecorder();
        }
        if (byteBuffer == null) {
            byteBuffer = new byte[bufferSize];
        }
        new File(recordDir, "voice_record").mkdirs();
        // Cleared only after createRecorder, whose release call sets it to true.
        released = false;
        recordStartTime = System.currentTimeMillis();
        final FileWriteTask task = new FileWriteTask();
        // Lets the main-thread callback tell whether a newer recording has replaced this one.
        fileWriteTask = task;
        Jarvis.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                task.run();
                // Runs after task.run returns, so the stream is closed before the file is read.
                final String voice = readVoice(task.pcmFile);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A recording started since then replaces this one.
                        if (recordListener != null && fileWriteTask == task) {
                            recordListener.onResult(voice);
                        }
                    }
                });
            }
        });
    }

    public final void stopRecord() {
        // Only sets the flag; the loop exits after its current read and the result arrives later
        // through the record listener.
        released = true;
    }

    /**
     * Loops because one read may return fewer bytes than asked; NO_WRAP keeps the Base64 text on
     * one line.
     */
    private static String readVoice(File file) {
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Results posted after this are dropped, since the main-thread callback checks recordListener
     * when it runs.
     */
    public final void clearListeners() {
        recordListener = null;
        volumeListener = null;
    }
}
