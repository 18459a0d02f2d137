package app.model;

import com.galnofen.aty.opuvuyy.R;

// Icons of the nav lists, in tab order (one per tab; placeholders until the art is in).
public class NavIcons {
    public static final String[] navLabels = {"ic_nav_fish", "ic_nav_hot", "ic_nav_live", "ic_nav_poker", "ic_nav_slot", "ic_nav_sport", "ic_nav_star"};
    public static final int[] navIcons = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    public static final int[] tabIcons = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    public static final Integer[] earnIcons = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    public static final Integer[] walletIcons = {R.drawable.ic_launcher, R.drawable.ic_launcher};
}
