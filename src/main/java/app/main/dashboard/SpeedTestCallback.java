package app.main.dashboard;

import android.util.Log;

import app.config.AppState;

import w.a.b.i.a;

public final class SpeedTestCallback implements a {
    @Override
    public void a(w.a.b.c report) {
        // Integer division truncates, so 524288 becomes 512, which is above the 500 cutoff.
        int speed = report.a.intValue() / 1024;
        // Only ever sets the flag to true. Nothing here clears it.
        if (speed <= 500) {
            AppState.slowInternet.h(Boolean.TRUE);
        }
        Log.d("Internet_upload_speed", String.valueOf(speed));
    }

    @Override
    public void b(float uploadRateBytes, w.a.b.c report) {

    }

    @Override
    public void c(w.a.b.j.c speedTestError, String errorMessage) {

    }
}
