/*
 * Holds static arrays of drawable resource ids that screens can index by position; the label array
 * starts empty.
 */
package app.model;

import com.galnofen.aty.opuvuyy.R;

// Bundled icons of the navigation strips, and the image names that have bundled copies
public class NavIcons {
    /**
     * Empty and non-final, so a lookup by index throws until some code assigns a filled array.
     */
    public static String[] navLabels = {};

    public static int[] navIcons = {R.drawable.ic_nav_hot, R.drawable.ic_nav_fish, R.drawable.ic_nav_live,
            R.drawable.ic_nav_poker, R.drawable.ic_nav_slot, R.drawable.ic_nav_sport, R.drawable.ic_nav_star};

    public static int[] tabIcons = {R.drawable.ic_tab_hot, R.drawable.ic_tab_like, R.drawable.ic_tab_new, R.drawable.ic_tab_star};

    /**
     * Boxed Integer arrays, unlike the int[] ones above. final stops reassignment of the array,
     * but its elements can still be changed.
     */
    public static final Integer[] earnIcons = {R.drawable.ic_nav_hot, R.drawable.ic_nav_fish, R.drawable.ic_nav_live, R.drawable.ic_nav_poker};

    public static final Integer[] walletIcons = {R.drawable.ic_nav_slot, R.drawable.ic_nav_sport};
}
