// Stand-in for the MOGA controller service: no controller is connected.
package com.bda.controller;

import android.content.Context;

public class Controller {
    public static Controller getInstance(Context context) {
        return new Controller();
    }

    public boolean init() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
