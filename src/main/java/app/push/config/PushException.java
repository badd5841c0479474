/*
 * Exception that can hold a message, an ErrorDetail, an ErrorExtra and a nested cause kept outside
 * Throwable's standard cause chain. getMessage falls back from its own message to the extra, then
 * to the detail. Both printStackTrace overloads append the nested cause's trace after a "Nested
 * Exception:" header.
 */
package app.push.config;

import java.io.PrintStream;
import java.io.PrintWriter;

public class PushException extends Exception {
    private ErrorDetail detail = null;
    private ErrorExtra extra = null;
    private Throwable nestedCause = null;

    public PushException() {}

    public PushException(String message) {
        super(message);
    }

    public PushException(ErrorDetail detail) {
        this.detail = detail;
    }

    public PushException(String message, Throwable rootCause) {
        super(message);
        this.nestedCause = rootCause;
    }

    public PushException(Throwable rootCause) {
        this.nestedCause = rootCause;
    }

    public Throwable getNestedCause() {
        return nestedCause;
    }

    @Override
    public String getMessage() {
        // Order is own message, then extra, then detail; the result is null when none is set.
        String msg = super.getMessage();
        if (msg == null && extra != null) {
            msg = extra.toString();
        }
        if (msg == null && detail != null) {
            msg = detail.toString();
        }
        return msg;
    }

    @Override
    public void printStackTrace() {
        // Routes through the PrintStream overload so the nested cause is printed to System.err as
        // well.
        printStackTrace(System.err);
    }

    @Override
    public void printStackTrace(PrintStream stream) {
        super.printStackTrace(stream);
        if (nestedCause != null) {
            stream.println("Nested Exception: ");
            nestedCause.printStackTrace(stream);
        }
    }

    @Override
    public void printStackTrace(PrintWriter writer) {
        super.printStackTrace(writer);
        if (nestedCause != null) {
            writer.println("Nested Exception: ");
            nestedCause.printStackTrace(writer);
        }
    }

    @Override
    public String toString() {
        // The class name is left out: new PushException("x", cause) gives "x: " followed by a line
        // starting "  -- caused by: " and the cause's own string.
        StringBuilder builder = new StringBuilder();
        String msg = super.getMessage();
        if (msg != null) {
            builder.append(msg).append(": ");
        }
        if (extra != null) {
            builder.append(extra);
        }
        if (detail != null) {
            builder.append(detail);
        }
        if (nestedCause != null) {
            builder.append("\n  -- caused by: ").append(nestedCause);
        }
        return builder.toString();
    }
}
