/*
 * Groups five public constant int arrays and has no behavior of its own; the private constructor
 * keeps other code from creating instances. Every array lists its values in ascending order. In
 * BASE_ATTRS and MOTION_ATTRS, the values below 17000000 therefore come before those above
 * 2130000000. BASE_ATTRS and CHIP_ATTRS both start with 16843173, so that value appears in two
 * tables.
 */
package app.attrs;

public final class MaterialAttrs  {

    public static final int[] BASE_ATTRS = {
            16843173,
            16843551,
            16844359,
            2130903104,
            2130903730
    };

    /**
     * Eight consecutive values, 2130903599 through 2130903606, in order.
     */
    public static final int[] SPACING_ATTRS = {
        2130903599,
        2130903600,
        2130903601,
        2130903602,
        2130903603,
        2130903604,
        2130903605,
        2130903606
    };

    public static final int[] MOTION_ATTRS = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130903597,
        2130903607,
        2130903608,
        2130903609,
        2130904408
    };

    public static final int[] SHAPE_ATTRS = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static final int[] CHIP_ATTRS = {
            16843173,
            16844052
    };

    private MaterialAttrs() {
    }
}
