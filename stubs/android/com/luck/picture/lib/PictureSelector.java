// Stand-in for PictureSelector 2.x (not served; the gallery is not rebuilt): hands picking to the system picker and viewing to ACTION_VIEW.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Cap of the last picker opened by forResult; obtainMultipleResult applies it. */
    static int resultLimit = Integer.MAX_VALUE;
    /** Application context kept for copying content:// picks into the cache folder. */
    static Context appContext;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofImage(), ofVideo() or ofAudio(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) { // no player, or a file:// URI refused on API 24+
            Log.w("PictureSelector", "cannot open " + path, e);
        }
    }

    /** The picked items of a picker result (data Uri or clipData: file:// URIs, plain paths, content:// copied to the cache). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Items past the cap of the last forResult are dropped here rather than prevented; an
            // item whose path can't be read is skipped and doesn't count toward the cap.
            if (result.size() >= resultLimit) {
                break;
            }
            String path = toPath(uri);
            if (path == null) {
                continue;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            // Only the bounds are decoded, so for video, audio or a file BitmapFactory can't read,
            // outWidth and outHeight stay -1 and the item gets 0 by 0.
            result.add(new LocalMedia(path, Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0)));
        }
        return result;
    }

    private static String toPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return uri.toString();
        }
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme) && appContext != null) {
            File dir = PictureFileUtils.cacheDir(appContext);
            dir.mkdirs();
            String name = uri.getLastPathSegment() == null ? "media" : new File(uri.getLastPathSegment()).getName();
            File out = new File(dir, System.currentTimeMillis() + "_" + name);
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    os.write(buf, 0, n);
                }
                return out.getPath();
            } catch (Exception e) {
                Log.w("PictureSelector", "cannot read " + uri, e);
                return null;
            }
        }
        return uri.toString();
    }
}
