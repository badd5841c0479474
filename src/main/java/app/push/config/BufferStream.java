/*
 * Hands back bytes in the order they were written. Writes go to the underlying ByteBuffer2, and
 * reads copy from the read position rp up to the written length, then move rp forward.
 */
package app.push.config;

public class BufferStream extends Transport {
    private int rp;
    private ByteBuffer2 buf;

    public BufferStream(int size) {
        super();
        buf = new ByteBuffer2(size);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        byte[] readBuf = buf.getBuffer();
        // only hand out bytes that have been written but not read yet
        if (count > buf.length() - rp) {
            // For example, with 10 bytes written, rp at 7 and count 5, count becomes 3.
            count = buf.length() - rp;
        }
        if (count > 0) {
            System.arraycopy(readBuf, rp, buffer, offset, count);
            rp = rp + count;
        }
        // Once every written byte has been read, this returns 0 rather than -1.
        return count;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        buf.write(buffer, offset, count);
    }

    public int size() {
        return buf.size();
    }
}
