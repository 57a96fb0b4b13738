// Stand-in for PictureSelector 2.x PictureFileUtils: the picker's copies live in a "picture_selector" cache folder.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private static final String PICKER_DIR = "picture_selector";

    public static File getPickerDir(File cacheRoot) {
        File dir = new File(cacheRoot, PICKER_DIR);
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        delete(new File(context.getCacheDir(), PICKER_DIR));
    }

    public static void deleteExternalCacheDirFile(Context context) {
        File external = context.getExternalCacheDir();
        if (external != null) {
            delete(new File(external, PICKER_DIR));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
