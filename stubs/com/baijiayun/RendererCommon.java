// Stand-in for the media engine's renderer helpers (the SDK's WebRTC fork): matrix conversion only.
package com.baijiayun;

import android.graphics.Matrix;

public class RendererCommon {

    /** The 3x3 android.graphics.Matrix as a column-major 4x4 OpenGL matrix (z left as is). */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return new float[] {
                v[0], v[3], 0, v[6],
                v[1], v[4], 0, v[7],
                0, 0, 1, 0,
                v[2], v[5], 0, v[8],
        };
    }
}
