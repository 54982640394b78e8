/*
 * Holds two constant int arrays, each in ascending order; the private constructor keeps other code
 * from creating instances.
 */
package app.styles;

public final class AttrIds  {

    public static final int[] THEME_ATTRS = {2130903729, 2130904204};

    public static final int[] LAYOUT_ATTRS = {
            16842931,
            2130903743,
            2130903744,
            2130903745,
            2130903794,
            2130903807,
            2130903808
    };

    private AttrIds() {
    }
}
