/*
 * Encodes a bitmap as PNG bytes in memory; PNG is lossless and ignores the quality of 100, so
 * output size depends only on the image.
 */
package com.telbedor.hmt.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * Bitmap 转 PNG 字节(微信分享的缩略图)
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
