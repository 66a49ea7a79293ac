/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): an ad's action button. It shows the first of its texts and
 * reports the text and index it shows.
 */
package com.qq.e.comm.plugin.I;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.r.j.g;

public class n extends TextView implements com.qq.e.comm.plugin.apkmanager.z.a {
    private static final int FILL_COLOR = 0xFF1E6FD9;

    n(Context context) {
        super(context);
    }

    public static class b {
        private BaseAdInfo adInfo;
        private int width;
        private int height;
        private int textSizeSp;
        private int textColor;
        private int strokeColor;
        private int radius;
        private String[] texts;
        private g callback;

        public b a(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public b g(int width) {
            this.width = width;
            return this;
        }

        public b a(int height) {
            this.height = height;
            return this;
        }

        public b f(int textSizeSp) {
            this.textSizeSp = textSizeSp;
            return this;
        }

        public b b(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public b d(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public b e(int radius) {
            this.radius = radius;
            return this;
        }

        public b a(String[] texts) {
            this.texts = texts;
            return this;
        }

        public b a(g callback) {
            this.callback = callback;
            return this;
        }

        public int b() {
            return width;
        }

        public int a() {
            return height;
        }

        public n a(Context context) {
            n view = new n(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(FILL_COLOR);
            background.setCornerRadius(radius);
            background.setStroke(2, strokeColor);
            view.setBackground(background);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            view.setTextColor(textColor);
            view.setText(texts[0]);
            if (callback != null) {
                callback.a(texts[0], 0);
            }
            return view;
        }
    }
}
