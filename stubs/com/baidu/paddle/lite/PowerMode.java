// Stand-in for Paddle Lite's com.baidu.paddle.lite.PowerMode (the CPU power mode a predictor runs in).
package com.baidu.paddle.lite;

public enum PowerMode {
    LITE_POWER_HIGH
}
