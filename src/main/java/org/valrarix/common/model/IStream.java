/*
 * A named, typed stream whose value is a String, offering plain and compressed input and output
 * streams; each stream getter may throw IOException.
 */
package org.valrarix.common.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 数据文件流，主要用于下载文件
 */
public interface IStream extends IResult<String>
{

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;

    InputStream getCompressedInputStream() throws IOException;

    OutputStream getCompressedOutputStream() throws IOException;

    String getName();

    void setName(String value);

    String getType();

    void setType(String value);

    void close();

}
