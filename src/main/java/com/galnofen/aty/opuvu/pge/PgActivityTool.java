/*
 * A single enum whose value fields run from 0 to 4; openPage puts this value into the intent, so
 * each value must stay unique.
 */
package com.galnofen.aty.opuvu.pge;

/**
 * The pages that PtgfcActivity hosts, by the int it reads from its EXTRA_PAGE_TYPE extra.
 */
public class PgActivityTool {

    public enum PageActivityType {
        MAIN(0),
        SETTING(1),
        MESSAGE(2),
        RULE(3),
        BONUS(4);

        public final int value;

        PageActivityType(int value) {
            this.value = value;
        }
    }
}
