/*
 * Splits a multipart byte stream into parts and hands each one to a listener as soon as its end is
 * found. readParts pulls the source into a buffer in 4096-byte reads, finds each part delimiter or
 * the closing delimiter, and cuts out the bytes between consecutive delimiters. emitPart splits
 * each part at its first blank line into headers and body, and parseHeaders turns the header block
 * into a map. The source and boundary come from the constructor, and readParts consumes the source
 * as it goes.
 */
package com.meituan.android.mrn.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Sink;

public final class MultipartReader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BufferedSource source;
    private String boundary;

    /**
     * headers is null when a part has no blank line. isLastPart is true only for the part ended by
     * the closing delimiter. Each call receives its own content buffer.
     */
    public interface PartListener {
        void onPart(Map<String, String> headers, Buffer content, boolean isLastPart) throws IOException;
    }

    public MultipartReader(BufferedSource source, String boundary) {
        Object[] objArr = {source, boundary};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67f883aa43111c391fa2686d83757e25", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67f883aa43111c391fa2686d83757e25");
            return;
        }
        this.source = source;
        this.boundary = boundary;
    }

    private Map<String, String> parseHeaders(Buffer header) {
        Object[] objArr = {header};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad79b2f2af3c435c900eb98bc1440480", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad79b2f2af3c435c900eb98bc1440480");
        }
        // Example: "Content-Type: application/json\r\nX-Http-Status: 200" gives two entries. Lines
        // are split at the first colon, so values may contain colons. Lines without a colon are
        // dropped, names keep their case, and for a repeated name the last value wins.
        String headerString = header.readUtf8();
        Map<String, String> headerMap = new HashMap<>();
        for (String headerLine : headerString.split("\r\n")) {
            int separator = headerLine.indexOf(":");
            if (separator != -1) {
                headerMap.put(headerLine.substring(0, separator).trim(), headerLine.substring(separator + 1).trim());
            }
        }
        return headerMap;
    }

    /**
     * Read all body parts from the source and notify the {@link MultipartReader.PartListener} for each
     * part read.
     *
     * @return true if the closing boundary was reached, false if the source ended before it.
     */
    public boolean readParts(PartListener listener) throws IOException {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "918327cfeedab397051645547bb19379", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "918327cfeedab397051645547bb19379")).booleanValue();
        }
        // Example with boundary abc: the part delimiter is the 9 bytes CRLF--abc CRLF, and the
        // closing delimiter is the 11 bytes CRLF--abc-- CRLF.
        ByteString boundaryBytes = ByteString.encodeUtf8("\r\n--" + this.boundary + "\r\n");
        ByteString spBoundaryBytes = ByteString.encodeUtf8("\r\n--" + this.boundary + "--\r\n");
        Buffer buffer = new Buffer();
        long limit;
        long searchStartOffset;
        // limit is the length of the delimiter sitting at the head of the buffer (0 until one is
        // found). searchStartOffset is where newly read bytes begin.
        limit = 0;
        searchStartOffset = 0;
        while (true) {
            boolean hasMoreParts;
            // The search backs up by the closing delimiter's length, so a delimiter split across
            // two reads is still found, but never starts before limit, so the delimiter already at
            // the head is not matched again. Example: 100 bytes buffered with no match; after the
            // next read the search starts at 89.
            long boundaryOffset = buffer.indexOf(boundaryBytes, Math.max(searchStartOffset - spBoundaryBytes.size(), limit));
            // The ordinary delimiter is searched first. hasMoreParts is set true only when the
            // closing delimiter matched; it is then passed on as isLastPart and ends the loop.
            if (boundaryOffset == -1) {
                hasMoreParts = true;
                boundaryOffset = buffer.indexOf(spBoundaryBytes, Math.max(searchStartOffset - spBoundaryBytes.size(), limit));
            } else {
                hasMoreParts = false;
            }
            if (boundaryOffset == -1) {
                // No complete part boundary read. Read more for processing. Return
                // if nothing else is to read.
                searchStartOffset = buffer.size();
                // If the source ends before any delimiter is found, false is returned and the
                // buffered bytes are dropped.
                if (this.source.read(buffer, 4096) <= 0) {
                    return false;
                }
                continue;
            }
            // Number of part bytes between the end of the head delimiter and the start of the one
            // just found.
            long partEndOffset = boundaryOffset - limit;
            // Emit the part before the boundary; bytes before the first boundary are skipped
            if (limit > 0) {
                Buffer out = new Buffer();
                buffer.skip(limit);
                buffer.read(out, partEndOffset);
                emitPart(out, hasMoreParts, listener);
            } else {
                buffer.skip(boundaryOffset);
            }
            // After the closing delimiter, any bytes still in the buffer or the source are left
            // unread.
            if (hasMoreParts) {
                return true;
            }
            // The buffer now begins with the delimiter just matched. Setting both values to its
            // length makes the next search start right after it.
            searchStartOffset = boundaryBytes.size();
            limit = searchStartOffset;
        }
    }

    private void emitPart(Buffer buffer, boolean isLastPart, PartListener listener) throws IOException {
        Object[] objArr = {buffer, new Byte(isLastPart ? (byte) 1 : (byte) 0), listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a06c7ed5eee065cbbeeaae54f1e3bd8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a06c7ed5eee065cbbeeaae54f1e3bd8f");
            return;
        }
        ByteString crlfcrlf = ByteString.encodeUtf8("\r\n\r\n");
        // The first CRLF CRLF separates the header block from the body. Without one, the whole
        // part goes to the listener as content with null headers.
        long headerBoundaryIndex = buffer.indexOf(crlfcrlf);
        if (headerBoundaryIndex == -1) {
            listener.onPart(null, buffer, isLastPart);
        } else {
            Buffer headers = new Buffer();
            Buffer body = new Buffer();
            buffer.read(headers, headerBoundaryIndex);
            // Drops the blank-line separator so the body starts at its first byte.
            buffer.skip(crlfcrlf.size());
            buffer.readAll((Sink) body);
            listener.onPart(parseHeaders(headers), body, isLastPart);
        }
    }
}
