/*
 * Supplies a request body as an input stream over the gzip-compressed UTF-8 bytes of the public
 * body field.
 */
package com.dianping.dataservice.mapi;

import com.dianping.util.WrapInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

/**
 * @hide
 */
public final class GzipBody extends WrapInputStream {

	public String body;

	@Override
	public final InputStream wrappedInputStream() throws IOException {
		// body must be set before the stream is requested, since a null body throws
		// NullPointerException here. Each call compresses the text again.
		final byte[] bytesContent = body.getBytes("UTF-8");
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		final GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
		gZIPOutputStream.write(bytesContent);
		// finish writes the gzip trailer, so the bytes copied out below form a complete gzip
		// stream.
		gZIPOutputStream.finish();
		gZIPOutputStream.close();
		final byte[] compressData = byteArrayOutputStream.toByteArray();
		byteArrayOutputStream.close();
		final ByteArrayInputStream inputStream = new ByteArrayInputStream(compressData);
		return inputStream;
	}
}
