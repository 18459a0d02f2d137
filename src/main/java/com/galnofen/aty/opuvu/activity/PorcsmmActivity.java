/*
 * Reuses CmmActivity unchanged under another activity class name.
 */
package com.galnofen.aty.opuvu.activity;

public class PorcsmmActivity extends CmmActivity {
}
