// Stand-in for Paddle Lite's com.baidu.paddle.lite.PaddlePredictor. The real one runs a trained network from an
// optimized model file; this one reads a small text model file and computes its output from its input tensor:
//   first line "det": text detection. Input [1, 3, H, W] (planar RGB); output [1, 1, H, W], one text score per
//     pixel, its darkness 1 - luma, in [0, 1].
//   first line "rec N": text recognition with N classes (class 0 is the CTC blank). Input [1, 3, H, W]; output
//     [1, W / 8, N] (at least one step), class scores for each 8-column strip. A strip without ink (no pixel of
//     darkness 0.5 or more) scores the blank highest; otherwise class 1 + (r - 1) % (N - 1) wins, r being the
//     number of rows of the strip that hold ink. Winning scores grow with the ink's darkness (or the strip's
//     lightness for the blank).
//   optional lines "mean r g b" and "std r g b": the input normalization, undone as value * std + mean before
//     reading a pixel (defaults 0 and 1: values already in [0, 1]).
package com.baidu.paddle.lite;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class PaddlePredictor {
    final boolean recognition;
    final int classes;
    final float[] mean = {0f, 0f, 0f};
    final float[] std = {1f, 1f, 1f};
    final Tensor input = new Tensor();
    final Tensor output = new Tensor();

    PaddlePredictor(MobileConfig config, List<String> model) {
        String[] head = model.isEmpty() ? new String[0] : model.get(0).trim().split("\\s+");
        if (head.length >= 1 && head[0].equals("det")) {
            recognition = false;
            classes = 1;
        } else if (head.length >= 2 && head[0].equals("rec") && Integer.parseInt(head[1]) >= 2) {
            recognition = true;
            classes = Integer.parseInt(head[1]);
        } else {
            throw new IllegalArgumentException("Not a model file: " + config.modelFile);
        }
        for (String line : model) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 4 && (parts[0].equals("mean") || parts[0].equals("std"))) {
                float[] target = parts[0].equals("mean") ? mean : std;
                for (int c = 0; c < 3; c++) {
                    target[c] = Float.parseFloat(parts[c + 1]);
                }
            }
        }
    }

    /** Loads the model file the config names; a missing or unreadable file fails. */
    public static PaddlePredictor createPaddlePredictor(MobileConfig config) {
        try {
            return new PaddlePredictor(config, Files.readAllLines(new File(config.modelFile).toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot load model " + config.modelFile, e);
        }
    }

    public Tensor getInput(int index) {
        return new Tensor[]{input}[index];
    }

    public Tensor getOutput(int index) {
        return new Tensor[]{output}[index];
    }

    public boolean run() {
        long[] shape = input.shape;
        if (shape.length != 4 || shape[1] != 3 || input.data.length != Tensor.count(shape)) {
            throw new IllegalStateException("Input must be [1, 3, H, W] with its data set");
        }
        int height = (int) shape[2];
        int width = (int) shape[3];
        float[] darkness = darkness(input.data, height, width);
        if (!recognition) {
            output.shape = new long[]{1, 1, height, width};
            output.data = darkness;
            return true;
        }
        int steps = Math.max(1, width / 8);
        float[] scores = new float[steps * classes];
        for (int step = 0; step < steps; step++) {
            int inkRows = 0;
            float inkSum = 0f;
            int inkPixels = 0;
            float lightSum = 0f;
            int pixels = 0;
            for (int y = 0; y < height; y++) {
                boolean rowInk = false;
                for (int x = step * 8; x < Math.min(width, step * 8 + 8); x++) {
                    float d = darkness[y * width + x];
                    pixels++;
                    lightSum += 1f - d;
                    if (d >= 0.5f) {
                        rowInk = true;
                        inkSum += d;
                        inkPixels++;
                    }
                }
                if (rowInk) {
                    inkRows++;
                }
            }
            int offset = step * classes;
            if (inkRows == 0) {
                scores[offset] = 4f + 12f * (pixels == 0 ? 1f : lightSum / pixels);
            } else {
                scores[offset + 1 + (inkRows - 1) % (classes - 1)] = 4f + 12f * inkSum / inkPixels;
            }
        }
        output.shape = new long[]{1, steps, classes};
        output.data = scores;
        return true;
    }

    /** One value per pixel: 1 - luma of the de-normalized RGB planes, clamped to [0, 1]. */
    float[] darkness(float[] planes, int height, int width) {
        int count = height * width;
        float[] result = new float[count];
        float[] weight = {0.299f, 0.587f, 0.114f};
        for (int i = 0; i < count; i++) {
            float luma = 0f;
            for (int c = 0; c < 3; c++) {
                float value = planes[c * count + i] * std[c] + mean[c];
                luma += weight[c] * Math.max(0f, Math.min(1f, value));
            }
            result[i] = 1f - luma;
        }
        return result;
    }
}
