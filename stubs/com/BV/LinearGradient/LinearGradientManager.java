// Stand-in for react-native-linear-gradient's view manager (npm only, no Maven artifact).
// A plain view that fills itself with a linear gradient of the colors/locations/startPoint/endPoint props.
package com.BV.LinearGradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class LinearGradientManager extends SimpleViewManager<LinearGradientManager.GradientView> {

    public static final String REACT_CLASS = "BVLinearGradient";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected GradientView createViewInstance(ThemedReactContext context) {
        return new GradientView(context);
    }

    /**
     * Only these four props exist here; the library's manager also takes useAngle, angle,
     * angleCenter and borderRadii.
     */
    @ReactProp(name = "colors")
    public void setColors(GradientView view, ReadableArray colors) {
        view.colors = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            view.colors[i] = colors.getInt(i);
        }
        view.invalidate();
    }

    @ReactProp(name = "locations")
    public void setLocations(GradientView view, ReadableArray locations) {
        view.locations = locations == null ? null : new float[locations.size()];
        for (int i = 0; view.locations != null && i < locations.size(); i++) {
            view.locations[i] = (float) locations.getDouble(i);
        }
        view.invalidate();
    }

    @ReactProp(name = "startPoint")
    public void setStartPoint(GradientView view, ReadableMap point) {
        view.start = new float[]{(float) point.getDouble("x"), (float) point.getDouble("y")};
        view.invalidate();
    }

    @ReactProp(name = "endPoint")
    public void setEndPoint(GradientView view, ReadableMap point) {
        view.end = new float[]{(float) point.getDouble("x"), (float) point.getDouble("y")};
        view.invalidate();
    }

    public static class GradientView extends View {
        int[] colors;
        float[] locations;
        float[] start = {0, 0};
        float[] end = {0, 1};
        private final Paint paint = new Paint();

        public GradientView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (colors == null || colors.length < 2) {
                return;
            }
            float w = getWidth(), h = getHeight();
            paint.setShader(new LinearGradient(start[0] * w, start[1] * h, end[0] * w, end[1] * h, colors,
                    locations != null && locations.length == colors.length ? locations : null,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
        }
    }
}
