// Stand-in for lidroid xUtils 2's BitmapUtils (not served): display() loads an image URL on a background
// thread with HttpURLConnection, decodes it and sets it on the ImageView on the main thread; on failure it
// shows the configured default image.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    /**
     * Unlike xUtils' BitmapUtils, which keeps bitmaps in memory and disk caches and scales them
     * down, every call here downloads the image again and decodes it at full size.
     */
    public void display(final ImageView imageView, final String uri) {
        imageView.setTag(uri);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri == null ? imageView.getTag() != null : !uri.equals(imageView.getTag())) {
                            return;
                        }
                        if (result != null) {
                            imageView.setImageBitmap(result);
                        } else if (loadFailedImage != 0) {
                            imageView.setImageDrawable(context.getResources().getDrawable(loadFailedImage));
                        }
                    }
                });
            }
        }).start();
    }
}
