package app.push.config;

/**
 * Extra information of a {@link PushException}.
 */
public class ErrorExtra {
}
