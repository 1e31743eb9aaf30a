// Stand-in for Paddle Lite's com.baidu.paddle.lite.MobileConfig: the config of a predictor loaded from one
// optimized model file.
package com.baidu.paddle.lite;

public class MobileConfig extends ConfigBase {
    String modelFile;

    public void setModelFromFile(String modelFile) {
        this.modelFile = modelFile;
    }
}
