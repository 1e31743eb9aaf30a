#!/bin/sh
# Builds the stand-in for Paddle Lite's JNI library: an empty shared library, so that
# System.loadLibrary("paddle_lite_jni") succeeds on a JVM whose java.library.path holds OUTDIR.
# The predictor itself is the Java stand-in in stubs/com/baidu/paddle/lite. Needs Debian's gcc.
# Usage: make-paddle-lite-jni.sh [OUTDIR]   (default target/native)
set -e
out="${1:-target/native}"
mkdir -p "$out"
printf '' | gcc -shared -fPIC -x c -o "$out/libpaddle_lite_jni.so" -
