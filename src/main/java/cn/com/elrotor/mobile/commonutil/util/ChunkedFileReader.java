/*
 * Serves slices of one file by offset. It opens and closes the file on every read, so no handle is
 * held between pieces. A caller can ask for the total length, then call read or one of its two
 * aliases with an offset it moves forward by each piece's length.
 */
package cn.com.elrotor.mobile.commonutil.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a file in pieces of a fixed size for a chunked upload; a size of 0 or less reads the
 * whole file at once.
 */
public class ChunkedFileReader {
    /**
     * 512 KiB, used whenever the chunk size given to the constructor is zero or negative.
     */
    private static final int DEFAULT_CHUNK = 512 * 1024;
    private final String path;
    private final long chunkSize;

    /**
     * One piece: its bytes, and how many there are.
     */
    public static class Chunk {
        public byte[] data;
        public int length;
        public long size;
    }

    public ChunkedFileReader(String path, long chunkSize) {
        this.path = path;
        this.chunkSize = chunkSize;
    }

    public Long getLength() {
        return new File(path).length();
    }

    public long getTotalLength() {
        return getLength();
    }

    /**
     * The piece that starts at the given offset.
     */
    public Chunk read(long offset) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "r");
        try {
            long size = chunkSize > 0 ? chunkSize : DEFAULT_CHUNK;
            // The last piece is cut to what remains, and an offset at or past the end gives length
            // 0. For example, a 1,200,000-byte file read in 512 KiB pieces yields 151,424 bytes at
            // offset 1,048,576.
            int length = (int) Math.max(0, Math.min(size, file.length() - offset));
            Chunk chunk = new Chunk();
            chunk.data = new byte[length];
            file.seek(offset);
            // readFully fills the whole array or throws EOFException, so a returned piece is never
            // partly filled.
            file.readFully(chunk.data);
            chunk.length = length;
            chunk.size = length;
            return chunk;
        } finally {
            // Closed in finally, so a failed seek or read still releases the file.
            file.close();
        }
    }

    public Chunk readChunk(long offset) throws IOException {
        return read(offset);
    }

    public Chunk getChunk(long offset) throws IOException {
        return read(offset);
    }
}
