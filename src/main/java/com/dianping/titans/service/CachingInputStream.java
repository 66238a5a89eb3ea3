/*
 * Wraps a source stream so that each byte returned by read() is also copied into an in-memory
 * buffer, and on close hands that buffer to a callback with a flag telling whether the source was
 * read to its end. Only the single-byte read is overridden, so bulk reads go through InputStream's
 * default loop over read() and are cached the same way.
 */
package com.dianping.titans.service;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * An {@link InputStream} which caches all bytes read from internal stream
 */
public final class CachingInputStream extends InputStream {

  /**
   * Receives, on close, whether the whole source was consumed and the buffer holding every byte
   * copied so far.
   */
  public interface StreamCallback {
    void onComplete(boolean cached, ByteArrayOutputStream byteArrayOutputStream);
  }

  private BufferedInputStream sourceStream;
  private BufferedInputStream replayStream;

  private ByteArrayOutputStream cacheBuffer;

  private boolean eofReached;

  private WeakReference<StreamCallback> callbackRef;

  private StreamCallback callbackHolder;

  public CachingInputStream(InputStream sourceStream, ByteArrayOutputStream replayBuffer, StreamCallback callback) {
    // Both flags start true so a null source counts as fully read: read returns -1 at once and
    // close reports cached as true with an empty buffer.
    eofReached = true;
    sourceDrained = true;
    if (sourceStream != null) {
      this.sourceStream = new BufferedInputStream(sourceStream);
      sourceDrained = false;
    }
    // Starts at 10 KiB and grows as bytes are written.
    cacheBuffer = new ByteArrayOutputStream(10 * 1024);
    // Also held strongly, so the callback stays reachable until close.
    callbackRef = new WeakReference<>(callback);
    callbackHolder = callback;
  }

  private boolean sourceDrained;

  @Override
  public final void close() throws IOException {
    if (null != replayStream) {
      replayStream.close();
    }
    if (null != sourceStream) {
      sourceStream.close();
    }
    StreamCallback callback = callbackRef.get();
    if (null != callback) {
      // Cached is true only once a source read has returned -1; e.g. reading all 3 bytes of a
      // 3-byte source plus one more read gives true with 3 bytes buffered, while closing after 2
      // reads gives false.
      callback.onComplete(eofReached && sourceDrained, cacheBuffer);
    }
  }

  @Override
  public final int read() throws IOException {
    int b = (null != replayStream && !eofReached) ? replayStream.read() : -1;
    if (-1 == b) {
      eofReached = true;
      // After the source reports end of stream, sourceDrained keeps later calls from reading it
      // again, so they return -1 directly.
      if (null != sourceStream && !sourceDrained) {
        b = sourceStream.read();
        if (-1 != b) {
          if (null != cacheBuffer) {
            cacheBuffer.write(b);
          }
        } else sourceDrained = true;
      }
    }
    return b;
  }

}
