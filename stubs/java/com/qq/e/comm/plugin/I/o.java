/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): an image view with rounded corners.
 */
package com.qq.e.comm.plugin.I;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import java.util.Arrays;

public class o extends ImageView {
    private final Path path = new Path();
    private float[] radii = new float[8];

    public o(Context context) {
        super(context);
    }

    public void a(int radius) {
        float[] all = new float[8];
        Arrays.fill(all, radius);
        a(all);
    }

    /** Four x, y pairs: top-left, top-right, bottom-right, bottom-left. */
    public void a(float[] radii) {
        this.radii = radii;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
