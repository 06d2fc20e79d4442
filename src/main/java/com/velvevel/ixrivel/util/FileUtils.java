/*
 * File helpers that resolve a Uri to a filesystem path, locate and empty an image cache directory
 * under the external cache, and copy files. getImageCacheDir creates the directory on demand, and
 * clearImageCache goes through it to find what to delete.
 */
package com.velvevel.ixrivel.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static String getPathFromUri(Context context, Uri uri) {
    /*
     * 构建保存资源
     */
        String resource = null;
    /*
     * Uri 的 scheme
     */
        String uriString = null;
        // A null Uri returns null, and a Uri whose scheme is neither file nor content also falls
        // through to null.
        if (uri != null) {
      /*
       * 验证Uri
      */
            uriString = uri.getScheme();
            if (uriString == null) {
        /*
         * 不能读取Uri,尝试读取路径
         */
                resource = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(uriString)) {
        /*
         * 是一个文件,直接读取路径
         */
                resource = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(uriString)) {
        /*
         * 是content,在content中查询文件路径
         */
                String[] proj = { MediaStore.Images.Media.DATA };
                // Reads the MediaStore DATA column from the first row; a null cursor, an empty
                // result or a missing column leaves the result null.
                Cursor cursor = context.getContentResolver().query(uri, proj,
                        null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA);
                        if (columnIndex > -1) {
                            resource = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return resource;
    }
    public static String getImageCacheDir(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        File file = new File(externalCacheDir.toString() + "image/");
        if (!file.exists()) {
            // mkdir creates only the last directory level, so every parent must already exist.
            file.mkdir();
        }
        return file.toString();
    }
    public static void clearImageCache(Context context) {
        File file = new File(getImageCacheDir(context));
        DebugLog.logInfo("图片缓存文件夹已经清理...");
        if (file.exists()) {
            // Deletes only the entries directly inside the directory; File.delete fails on
            // non-empty subdirectories, so those stay in place.
            File[] files = file.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * 复制文件；源文件读不到或写入失败时不留下目标文件（调用方按目标文件是否存在决定上传）
     */
    public static void copyFile(String from, String to) {
        try {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            // Copies in 8192-byte chunks, and the loop ends when read returns -1 at the end of the
            // stream.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            new File(to).delete();
            DebugLog.logError("复制文件失败：" + from);
        }
    }
}
