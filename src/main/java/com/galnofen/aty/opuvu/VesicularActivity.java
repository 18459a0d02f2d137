/*
 * An activity that reads pairs of fixed integer offsets at three lifecycle points, each after the
 * superclass callback: creation reads D and A, resume reads A and E, and stop reads C and B.
 */
package com.galnofen.aty.opuvu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class VesicularActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int offsetD = this.getOffsetD();
        int offsetA = this.getOffsetA();
    }

    @Override
    public void onResume() {
        super.onResume();

        int offsetA = this.getOffsetA();
        int offsetE = this.getOffsetE();
    }

    @Override
    public void onStop() {
        super.onStop();

        int offsetC = this.getOffsetC();
        int offsetB = this.getOffsetB();
    }

    /**
     * The five getters hold no state; each returns the same hard-coded constant on every call, and
     * a subclass can override any of them.
     */
    public int getOffsetA() {
        return 62;
    }

    public int getOffsetB() {
        return 149;
    }

    public int getOffsetC() {
        return 129;
    }

    public int getOffsetD() {
        return 82;
    }

    public int getOffsetE() {
        return 49;
    }
}
