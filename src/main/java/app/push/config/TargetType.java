/*
 * Kinds of command target: a service by action or by component, an activity, or a provider.
 */
package app.push.config;

/**
 * What a push command starts.
 */
public enum TargetType {
    SERVICE_ACTION, SERVICE_COMPONENT, ACTIVITY, PROVIDER
}
