// Stand-in for Paddle Lite's com.baidu.paddle.lite.ConfigBase: the settings every predictor config carries
// (the CPU power mode and the thread count), kept for the predictor the config builds.
package com.baidu.paddle.lite;

public class ConfigBase {
    /**
     * Stored only: this stub's predictor never reads power mode or threads, unlike Paddle Lite.
     */
    PowerMode powerMode = PowerMode.LITE_POWER_HIGH;
    int threads = 1;

    public void setPowerMode(PowerMode powerMode) {
        this.powerMode = powerMode;
    }

    public void setThreads(int threads) {
        this.threads = threads;
    }
}
