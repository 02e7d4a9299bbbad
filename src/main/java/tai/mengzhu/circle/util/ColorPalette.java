/*
 * Lazily fills one shared list with 18 opaque colors parsed from hex strings on the first
 * getColors call and returns that same list afterwards.
 */
package tai.mengzhu.circle.util;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorPalette {

    private static final ArrayList<Integer> COLORS = new ArrayList<>();

    public static ArrayList<Integer> getColors() {
        // The list is mutable and shared; if a caller clears it, the next call refills it.
        if (COLORS.isEmpty()) {
            populateColors();
        }
        return COLORS;
    }

    private static void populateColors() {
        final String[] CUSTOM_COLORS = new String[]{
                "#F5C2CB",
                "#E8A76B",
                "#B72519",
                "#5AC539",
                "#0000C0",
                "#B3C7D2",
                "#C8C840",
                "#B725C1",
                "#5AC5C6",
                "#A58ABA",
                "#CD7692",
                "#F9DBC9",
                "#DED284",
                "#EA6585",
                "#C5D696",
                "#808080",
                "#E18677",
                "#4496C3",
        };


        for (String color : CUSTOM_COLORS) {
            // parseColor on a #RRGGBB string yields full alpha, so #808080 becomes 0xFF808080.
            COLORS.add(Color.parseColor(color));
        }
    }
}
