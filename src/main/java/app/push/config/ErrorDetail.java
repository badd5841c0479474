package app.push.config;

/**
 * Detail of a {@link PushException}.
 */
public class ErrorDetail {
}
