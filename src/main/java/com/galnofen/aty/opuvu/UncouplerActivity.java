/*
 * An activity that reads pairs of fixed integer limits at three lifecycle points, each after the
 * superclass callback: creation reads D and B, resume reads B and C, and stop reads A and E.
 */
package com.galnofen.aty.opuvu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UncouplerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int limitD = this.getLimitD();
        int limitB = this.getLimitB();
    }

    @Override
    public void onResume() {
        super.onResume();

        int limitB = this.getLimitB();
        int limitC = this.getLimitC();
    }

    @Override
    public void onStop() {
        super.onStop();

        int limitA = this.getLimitA();
        int limitE = this.getLimitE();
    }

    /**
     * Each of the five getters is public and non-final and returns the same hard-coded constant on
     * every call, with no state behind it.
     */
    public int getLimitA() {
        return 140;
    }

    public int getLimitB() {
        return 11;
    }

    public int getLimitC() {
        return 156;
    }

    public int getLimitD() {
        return 141;
    }

    public int getLimitE() {
        return 114;
    }
}
