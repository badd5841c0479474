/*
 * Abstract byte channel; Protocol subclasses frame values over its read and write.
 */
package app.push.config;

/**
 * Byte channel a {@link Protocol} reads from and writes to.
 */
public abstract class Transport {
    /**
     * Reads up to count bytes into buffer at offset and returns how many were read.
     */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);
}
