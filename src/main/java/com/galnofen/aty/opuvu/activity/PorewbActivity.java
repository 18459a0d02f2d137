/*
 * Reuses WxsebActivity unchanged under another activity class name.
 */
package com.galnofen.aty.opuvu.activity;

public class PorewbActivity extends WxsebActivity {
}
