/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): the image loader. It fetches nothing: only a local file (a
 * path or a file: URL) is loaded; the result comes on the main looper.
 */
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;

public class a {
    private static final int NOT_LOCAL = 1;
    private static final int UNREADABLE = 2;
    private static final a INSTANCE = new a();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static a a() {
        return INSTANCE;
    }

    public void a(String url, ImageView view, b callback) {
        String path = url == null ? null : url.startsWith("file:") ? Uri.parse(url).getPath() : url.startsWith("/") ? url : null;
        Bitmap bitmap = path != null && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
        main.post(() -> {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                if (callback != null) {
                    callback.a(url, view, new f(bitmap));
                }
            } else if (callback != null) {
                callback.a(url, path == null ? NOT_LOCAL : UNREADABLE, new FileNotFoundException(url));
            }
        });
    }
}
