package app.push.config;

/**
 * One config entry handed to an {@link ItemCallback}.
 */
public class ConfigItem {
}
