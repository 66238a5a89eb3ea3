package com.meituan.android.yoda.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The voice step's recording becomes a 16 kHz mono 16-bit WAV file before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityEventTest {

    @Test
    public void recordingInTheFilesFolderBecomesWavAndOthersAreLeft() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] samples = {1, 2, 3, 4, 5, 6};
        final List<File> ready = new ArrayList<>();
        ActionBarMenuPopup recording = new ActionBarMenuPopup();
        recording.context = context;
        recording.listener = ready::add;
        recording.rawFile = new File(context.getFilesDir(), "voice_veri.pcm");
        Files.write(recording.rawFile.toPath(), samples);
        AvailabilityEvent.create(recording).run();
        assertEquals(1, ready.size());
        byte[] wav = Files.readAllBytes(ready.get(0).toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals(36 + samples.length, header.getInt(4));
        assertEquals(1, header.getShort(22));
        assertEquals(16000, header.getInt(24));
        assertEquals(32000, header.getInt(28));
        assertEquals(16, header.getShort(34));
        assertEquals(samples.length, header.getInt(40));
        assertArrayEquals(samples, java.util.Arrays.copyOfRange(wav, 44, wav.length));
        assertTrue(!recording.rawFile.exists());
        // a recording outside the app's files folder is neither converted nor deleted
        recording.rawFile = File.createTempFile("voice", ".pcm");
        AvailabilityEvent.create(recording).run();
        assertEquals(1, ready.size());
        assertTrue(recording.rawFile.exists());
    }
}
