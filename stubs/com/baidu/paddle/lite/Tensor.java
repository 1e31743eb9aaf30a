// Stand-in for Paddle Lite's com.baidu.paddle.lite.Tensor: a float tensor with its shape, the input or
// output of a predictor.
package com.baidu.paddle.lite;

public class Tensor {
    long[] shape = new long[0];
    float[] data = new float[0];

    public boolean resize(long[] dims) {
        shape = dims.clone();
        return true;
    }

    /** Copies the values in; false when their count does not match the shape. */
    public boolean setData(float[] values) {
        if (values.length != count(shape)) {
            return false;
        }
        data = values.clone();
        return true;
    }

    public float[] getFloatData() {
        return data.clone();
    }

    public long[] shape() {
        return shape.clone();
    }

    static long count(long[] dims) {
        long count = 1;
        for (long dim : dims) {
            count *= dim;
        }
        return count;
    }
}
