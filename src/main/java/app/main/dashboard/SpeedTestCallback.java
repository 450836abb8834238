/*
 * Receives speed test results and sets the shared slow-internet flag when a finished download's
 * rate is 500 or below after dividing bits per second by 1024.
 */
package app.main.dashboard;

import android.util.Log;

import app.config.AppState;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public final class SpeedTestCallback implements ISpeedTestListener {
    @Override
    public void onCompletion(SpeedTestReport report) {
        // For example, 409600 bit/s gives 400, which sets slowInternet; nothing here ever sets the
        // flag back to false.
        int speed = report.getTransferRateBit().intValue() / 1024;
        if (speed <= 500) {
            AppState.slowInternet.postValue(Boolean.TRUE);

        }
        Log.d("Internet_upload_speed", String.valueOf(speed));
    }

    @Override
    public void onProgress(float uploadRateBytes, SpeedTestReport report) {

    }

    @Override
    public void onError(SpeedTestError speedTestError, String errorMessage) {

    }
}
