/*
 * Reuses PtgfcActivity unchanged under another activity class name.
 */
package com.galnofen.aty.opuvu.activity;

public class PsgfrActivity extends PtgfcActivity {
}
