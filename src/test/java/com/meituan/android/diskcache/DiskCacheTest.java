package com.meituan.android.diskcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.EOFException;

public class DiskCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aWrittenEntryReadsBackLineByLineAcrossSegments() throws Exception {
        DiskCache cache = new DiskCache(folder.getRoot().getPath(), 1024 * 1024);
        assertNull(cache.get("missing"));

        StringBuilder longLine = new StringBuilder();
        for (int i = 0; i < 3000; i++) {
            longLine.append("abcdef");
        }
        DiskCache.Editor editor = cache.edit("entry");
        editor.writeUtf8("名称\r");
        editor.writeLine();
        editor.writeDecimalLong(-42);
        editor.writeLine();
        editor.writeUtf8(longLine.toString());
        editor.writeLine();
        editor.writeUtf8("no newline");
        editor.flush();
        editor.close();

        DiskCache.Snapshot snapshot = cache.get("entry");
        assertEquals("名称", snapshot.readUtf8Line());
        assertEquals(-42, snapshot.readDecimalLong());
        assertEquals("", snapshot.readUtf8Line());
        assertEquals(longLine.toString(), snapshot.readUtf8Line());
        try {
            snapshot.readUtf8Line();
            fail("a last line without a newline is not a line");
        } catch (EOFException expected) {
            assertEquals("\\n not found: size=10 content=no newline\u2026", expected.getMessage());
        }
        snapshot.close();
    }
}
