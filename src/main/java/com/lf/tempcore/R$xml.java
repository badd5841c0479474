/*
 * Holds seven int ID constants in ascending but not contiguous order, with gaps after the first
 * and second entries, so each value must be read by name rather than derived from a neighbour.
 */
package com.lf.tempcore;

public final class R$xml {
    public static final int bga_photo_picker_file_paths = 2132017152;
    public static final int nav_states = 2132017155;
    public static final int standalone_badge = 2132017157;
    public static final int standalone_badge_gravity_bottom_end = 2132017158;
    public static final int standalone_badge_gravity_bottom_start = 2132017159;
    public static final int standalone_badge_gravity_top_start = 2132017160;
    public static final int standalone_badge_offset = 2132017161;

    private R$xml() {
    }
}
