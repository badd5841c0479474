/*
 * Two constants, China and Global; callers match them by their name strings.
 */
package app.push.config;

/**
 * Push regions, compared by name with RegionManager.getRegion().
 */
public enum Region {
    China, Global
}
