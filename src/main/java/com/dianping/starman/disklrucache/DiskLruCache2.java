package com.dianping.starman.disklrucache;

import com.dianping.starman.util.Md5Helper;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 有大小上限的磁盘缓存：每个 key 存 valueCount 个值，各为目录下的一个文件。
 * 编辑时写临时文件，提交后替换原值；超过上限时删去最久未用的条目。
 */
public final class DiskLruCache2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache2(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache2 open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskLruCache2(directory, valueCount, maxSize);
    }

    private File valueFile(String key, int index, boolean temp) {
        return new File(directory, Md5Helper.md5(key) + "." + index + (temp ? ".tmp" : ""));
    }

    /**
     * expectedSequence 为 -1 时不校验版本
     */
    public synchronized Editor edit(String key, long expectedSequence) {
        return new Editor(this, new Entry(key));
    }

    public synchronized Snapshot get(String key) throws IOException {
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                File file = valueFile(key, i, false);
                ins[i] = new FileInputStream(file);
                file.setLastModified(System.currentTimeMillis());
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        return new Snapshot(ins);
    }

    public synchronized boolean remove(String key) throws IOException {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i, false);
            boolean existed = file.exists();
            if (existed && !file.delete()) {
                throw new IOException("cannot delete " + file);
            }
            removed |= existed;
        }
        return removed;
    }

    public static void completeEdit(DiskLruCache2 cache, Editor editor, boolean success) throws IOException {
        synchronized (cache) {
            for (int i = 0; i < cache.valueCount; i++) {
                File temp = cache.valueFile(editor.entry.key, i, true);
                if (!success) {
                    temp.delete();
                } else if (temp.exists()) {
                    File target = cache.valueFile(editor.entry.key, i, false);
                    target.delete();
                    if (!temp.renameTo(target)) {
                        throw new IOException("cannot commit " + target);
                    }
                }
            }
            cache.trimToSize();
        }
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            if (!file.getName().endsWith(".tmp")) {
                size += file.length();
            }
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; size > maxSize && i < files.length; i++) {
            String name = files[i].getName();
            if (name.endsWith(".tmp")) {
                continue;
            }
            size -= files[i].length();
            files[i].delete();
            int dot = name.indexOf('.');
            for (int j = 0; dot > 0 && j < valueCount; j++) {
                File sibling = new File(directory, name.substring(0, dot) + "." + j);
                size -= sibling.length();
                sibling.delete();
            }
        }
    }

    public static String inputStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static final class Entry {
        public final String key;

        Entry(String key) {
            this.key = key;
        }
    }

    public static final class Editor {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final DiskLruCache2 cache;
        public final Entry entry;
        public boolean hasErrors;
        public boolean committed;

        Editor(DiskLruCache2 cache, Entry entry) {
            this.cache = cache;
            this.entry = entry;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(cache.valueFile(entry.key, index, true)) {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    try {
                        super.write(b, off, len);
                    } catch (IOException e) {
                        hasErrors = true;
                        throw e;
                    }
                }
            };
        }
    }

    public static final class Snapshot {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final InputStream[] ins;

        Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public void close() throws IOException {
            for (InputStream in : ins) {
                in.close();
            }
        }
    }
}
