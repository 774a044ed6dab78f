/*
 * Keeps stream content in a single in-memory byte buffer. Each call to getInputStream gives a
 * fresh reader over a snapshot of that buffer. The compressed streams wrap the same buffer in
 * BZip2, are created on first use and are reused until close. close finishes any compressed output
 * and then empties the buffer, so it belongs at the end. Name, type and value are plain
 * properties.
 */
package org.valrarix.common.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.apache.commons.io.IOUtils;
import org.valrarix.common.model.IStream;

/**
 * 流对象实现提供了各种方法多次获取压缩流和非压缩流
 */
public class StreamImpl implements IStream {

	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	BZip2CompressorOutputStream bzos;
	BZip2CompressorInputStream bzis;
	String name;
	String type;
	String value;

	@Override
	public InputStream getInputStream() throws IOException {
		// Copies the current bytes, so data written after this call is not visible to the returned
		// stream.
		return new ByteArrayInputStream(bos.toByteArray());
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return bos;
	}

	@Override
	public InputStream getCompressedInputStream() throws IOException {
		// Built once from a snapshot of the buffer, so data written later is not seen until close
		// resets it.
		if (bzis == null)
			bzis = new BZip2CompressorInputStream(getInputStream());
		return bzis;
	}

	@Override
	public OutputStream getCompressedOutputStream() throws IOException {
		// The BZip2 trailer is written only when this stream is finished or closed, so the buffer
		// holds complete compressed data only after close.
		if (bzos == null)
			bzos = new BZip2CompressorOutputStream(bos);
		return bzos;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String setValue(String value) {
		return this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 尽量在最后调用
	 */
	@Override
	public void close() {
		// Closing the compressed output first writes its remaining data into the buffer, and reset
		// then discards everything, so content must be read before this call.
		if (bzos != null)
			IOUtils.closeQuietly(bzos);
		bzos = null;
		if (bzis != null)
			IOUtils.closeQuietly(bzis);
		bzis = null;
		bos.reset();
	}

}
