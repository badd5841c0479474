/*
 * Collects written bytes in an array that grows on demand. count marks how many leading bytes hold
 * data, and length and size both return it.
 */
package app.push.config;

import java.util.Arrays;

/**
 * Byte buffer that grows as it is written to.
 */
public class ByteBuffer2 {
    private byte[] buffer;
    private int count;

    public ByteBuffer2(int size) {
        buffer = new byte[size];
    }

    public void write(byte[] bytes, int offset, int length) {
        if (count + length > buffer.length) {
            // Grows to double the capacity, or to exactly the needed size if that is larger:
            // capacity 4, count 3 and length 10 give max(8, 13) = 13.
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, count + length));
        }
        System.arraycopy(bytes, offset, buffer, count, length);
        count += length;
    }

    /** The backing array; only the first {@link #length()} bytes are written. */
    public byte[] getBuffer() {
        return buffer;
    }

    public int length() {
        return count;
    }

    public int size() {
        return count;
    }
}
