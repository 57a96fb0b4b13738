// Stand-in for PictureSelector 2.x PictureSelector: picks through the platform's ACTION_PICK image intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The app context of the last picker opened; the result is copied into its cache dir. */
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Copies the picked image into the picker cache folder; one entry, or none without data. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null || appContext == null) {
            return result;
        }
        String name = uri.getLastPathSegment();
        String suffix = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        File dir = PictureFileUtils.getPickerDir(appContext.getCacheDir());
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + suffix);
        try (InputStream in = uri.getScheme() == null
                ? new FileInputStream(uri.getPath())
                : appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return result;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(target.getAbsolutePath());
        // The cut and compress paths are always set to the same uncropped, uncompressed copy,
        // while the library fills them only when cropping or compression ran.
        media.setCutPath(target.getAbsolutePath());
        media.setCompressPath(target.getAbsolutePath());
        result.add(media);
        return result;
    }
}
