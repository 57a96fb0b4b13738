// Stand-in for PictureSelector 2.x PictureSelectionModel: keeps the options, forResult opens the image pick intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private boolean enableCrop;
    private boolean isCamera;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean hideBottomControls;
    private boolean freeStyleCropEnabled;
    private int imageSpanCount;
    private int selectionMode;
    private boolean previewImage;
    private float sizeMultiplier;
    private String outputCameraPath;
    private boolean compress;
    private int cropCompressQuality;
    private int minimumCompressSize;
    private String compressSavePath;
    private boolean circleDimmedLayer;
    private boolean showCropFrame;
    private boolean rotateEnabled;
    private boolean scaleEnabled;
    private boolean isDragFrame;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        isCamera = camera;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        hideBottomControls = hide;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        freeStyleCropEnabled = enabled;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        imageSpanCount = count;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        previewImage = preview;
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        sizeMultiplier = multiplier;
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        outputCameraPath = path;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        cropCompressQuality = quality;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        compressSavePath = path;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        showCropFrame = show;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean drag) {
        isDragFrame = drag;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
