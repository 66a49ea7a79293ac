/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead), shared by its ad types: nothing is fetched. A load answers on
 * the main looper, ready when a position id is set; an ad shows as a plain placeholder, a solid
 * block with the word 广告 and a close control.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

import java.util.function.Consumer;

public final class Placeholder {
    /** How long a video ad plays. */
    public static final long PLAY_MILLIS = 5000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void load(String positionId, Runnable ready, Consumer<com.vivo.mobilead.model.VivoAdError> failed) {
        if (TextUtils.isEmpty(positionId)) {
            MAIN.post(() -> failed.accept(new com.vivo.mobilead.model.VivoAdError(40218, "no ad position id set")));
        } else {
            MAIN.post(ready);
        }
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** onShow runs when the view reaches a window; the close control takes it off, then runs onClose. */
    public static View view(Context context, String closeText, Runnable onShow, Runnable onClick, Runnable onClose) {
        LinearLayout root = new LinearLayout(context);
        TextView block = new TextView(context);
        block.setText("广告");
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(0xFFE06A1B);
        block.setGravity(Gravity.CENTER);
        block.setMinWidth(240);
        block.setMinHeight(120);
        block.setOnClickListener(v -> onClick.run());
        root.addView(block, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        Button close = new Button(context);
        close.setText(closeText);
        close.setOnClickListener(v -> {
            remove(root);
            onClose.run();
        });
        root.addView(close);
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    /** A full-screen placeholder; with a media listener it plays a video for PLAY_MILLIS, then runs onEnd. */
    public static void showFullScreen(Activity activity, MediaListener media, Runnable onShow, Runnable onClick,
                                      Runnable onEnd, Runnable onClose) {
        Runnable end = () -> {
            media.onVideoCompletion();
            onEnd.run();
        };
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(view(activity, "关闭", onShow, onClick, () -> {
            cancel(end);
            dialog.dismiss();
            onClose.run();
        }));
        dialog.show();
        if (media != null) {
            media.onVideoStart();
            post(end, PLAY_MILLIS);
        }
    }
}
