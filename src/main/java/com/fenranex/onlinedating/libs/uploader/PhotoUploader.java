/*
 * Resizes a photo, compresses it to JPEG and uploads it to Parse as two files, one bounded to
 * 800x800 and a thumbnail bounded to 250x250. upload() runs RotateBitmapTask in the background to
 * produce the working bitmap from a file or a given bitmap, and stores it in scaledBitmap. Only
 * then does uploadScaledImages run two ParseFileUploadTask steps one after the other, each
 * compressing scaledBitmap and saving the bytes. Progress of the two saves is merged into one
 * 0–100 range. The final callback receives both files with their sizes, or the first error.
 */
package com.fenranex.onlinedating.libs.uploader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ProgressCallback;
import com.parse.SaveCallback;
import com.fenranex.onlinedating.base.Application;
import com.fenranex.onlinedating.libs.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class PhotoUploader {

    private File file;

    /**
     * Set only for the BITMAP source; the rotate task passes it through unchanged.
     */
    private Bitmap bitmap;

    /**
     * Working image shared between the tasks. The rotate callback in upload sets it and every
     * ParseFileUploadTask reads it, so uploadScaledImages must not run before it is assigned.
     */
    private Bitmap scaledBitmap;

    private UploadSource source = UploadSource.FILE;

    public PhotoUploader(File file) {
        this.file = file;
        this.source = UploadSource.FILE;
    }

    public PhotoUploader(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.source = UploadSource.BITMAP;
    }

    /**
     * Loads the file through a BitmapDrawable built with the application's resources, then applies
     * the Bitmap overload's scaling and compression.
     */
    public static ImageScaled compressToByteArrayInputStream(File file, int width, int height) {
        BitmapDrawable drawable = new BitmapDrawable(Application.Companion.getInstance().getApplicationContext().getResources(), file.getAbsolutePath());
        return compressToByteArrayInputStream(drawable.getBitmap(), width, height);
    }

    /**
     * Shrinks the bitmap to fit within width x height while keeping its aspect ratio, never
     * enlarges it, and encodes it as JPEG at quality 80. The returned size is that of the scaled
     * bitmap, not the bounds.
     */
    public static ImageScaled compressToByteArrayInputStream(Bitmap bitmap, int width, int height) {
        int widthScaled, heightScaled;
        // An image already within both bounds keeps its size, for example 500x300 against 800x800
        // stays 500x300.
        if ((bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            widthScaled = bitmap.getWidth();
            heightScaled = bitmap.getHeight();
        } else {
            // Landscape: width goes to the bound and height follows the ratio. For example,
            // 1600x1200 against 800x800 gives factor 0.5 and 800x600, and the int cast drops any
            // fraction.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                widthScaled = width;
                float factor = (float) width / (float) bitmap.getWidth();
                heightScaled = (int) (bitmap.getHeight() * factor);
            } else {
                // Portrait or square: height is set to the bound and width keeps the ratio.
                heightScaled = height;
                // For example, 1000x2000 against 800x800 gives factor 0.4 and 400x800. A 1000x1000
                // square also lands here and becomes 800x800.
                float factor = (float) height / (float) bitmap.getHeight();
                widthScaled = (int) (bitmap.getWidth() * factor);
            }
        }
        // The filter flag true gives smoothed resampling.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, widthScaled, heightScaled, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] scaledBytes = baos.toByteArray();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(scaledBytes);
        return new ImageScaled(byteArrayInputStream, scaled.getWidth(), scaled.getHeight());
    }

    /**
     * Applies the same fitting rule as compressToByteArrayInputStream but returns only {width,
     * height} without creating a bitmap. The file-based rotate step uses it to get its bounds.
     */
    private static int[] computeScaledSize(Bitmap bitmap, int width, int height) {
        int widthScaled;
        int heightScaled;
        if ((bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            widthScaled = bitmap.getWidth();
            heightScaled = bitmap.getHeight();
        } else {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                widthScaled = width;
                float factor = (float) width / (float) bitmap.getWidth();
                heightScaled = (int) (bitmap.getHeight() * factor);
            } else {
                heightScaled = height;
                float factor = (float) height / (float) bitmap.getHeight();
                widthScaled = (int) (bitmap.getWidth() * factor);
            }
        }
        int[] size = new int[2];
        size[0] = widthScaled;
        size[1] = heightScaled;

        return size;
    }

    /**
     * Uploads "original" first and starts the "thumbnail" upload only from its success callback,
     * so the two saves never overlap and an error in the first skips the second.
     */
    private void uploadScaledImages(PhotoUploadedCallback uploadedCallback) {
        final int originalWidth = 800;
        final int originalHeight = 800;
        final int thumbnailImageWidth = 250;
        final int thumbnailImageHeight = 250;
        final String originalImageName = "original";
        final String thumbnailImageName = "thumbnail";
        ParseFileUploadTask parseFileUploadTask = new ParseFileUploadTask(new ParseFileCallback() {
            @Override
            public void done(ParseFile parseFile,
                             int width, int height,
                             ParseException e) {
                if (e != null) uploadedCallback.onError(e);
                else {
                    ParseFileUploadTask thumbnailTask = new ParseFileUploadTask(new ParseFileCallback() {
                        @Override
                        public void done(ParseFile parseFileThumbnail,
                                         int widthThumbnail, int heightThumbnail,
                                         ParseException e) {
                            if (e != null) uploadedCallback.onError(e);
                            else {
                                uploadedCallback.done(parseFile, width, height,
                                        parseFileThumbnail, widthThumbnail, heightThumbnail);
                            }
                        }

                        @Override
                        public void progress(int progress) {
                            if (uploadedCallback != null) {
                                // Thumbnail progress fills the upper half, for example 40 becomes
                                // 50 + 20 = 70 and 100 becomes 100.
                                progress = 50 + (progress / 2);
                                uploadedCallback.progress(progress);
                            }
                        }
                    });
                    thumbnailTask.execute(thumbnailImageName, String.valueOf(thumbnailImageWidth),
                            String.valueOf(thumbnailImageHeight));
                }
            }

            @Override
            public void progress(int progress) {
                if (uploadedCallback != null) {
                    // Original-file progress fills the lower half: 100 becomes 50, and integer
                    // division turns 1 into 0.
                    progress = (progress / 2);
                    uploadedCallback.progress(progress);
                }
            }
        });
        // AsyncTask params are String here, so sizes go in as text and doInBackground parses them
        // back in the order name, width, height.
        parseFileUploadTask.execute(originalImageName, String.valueOf(originalWidth),
                String.valueOf(originalHeight));

    }

    /**
     * Results arrive on the callback as done with both files, or as onError. Each call starts a
     * new rotate task and overwrites scaledBitmap.
     */
    public void upload(final PhotoUploadedCallback callback) {
        RotateBitmapTask rotateBitmapTask = new RotateBitmapTask(new RotateCallback() {
            @Override
            public void success(Bitmap bitmap, ParseException e) {
                // Assigned before the error check, so on failure scaledBitmap becomes null;
                // uploadScaledImages runs only when there is no error.
                scaledBitmap = bitmap;
                if (e != null) callback.onError(e);
                else {
                    uploadScaledImages(callback);
                }
            }
        });
        rotateBitmapTask.execute();
    }

    private class ParseFileUploadTask extends AsyncTask<String, Void, ImageScaled> {

        private ParseFileCallback callback;

        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
         * main thread.
         */
        private String fileName;

        public ParseFileUploadTask(ParseFileCallback callback) {
            this.callback = callback;
        }

        @Override
        protected ImageScaled doInBackground(String... strings) {
            // Expects exactly three strings: a file name without extension, a max width and a max
            // height. Fewer throw ArrayIndexOutOfBoundsException, and a non-number throws
            // NumberFormatException.
            fileName = strings[0];
            int width = Integer.valueOf(strings[1]);
            int height = Integer.valueOf(strings[2]);
            ImageScaled imageScaled =
                    compressToByteArrayInputStream(scaledBitmap, width, height);
            return imageScaled;
        }

        @Override
        protected void onPostExecute(final ImageScaled scaled) {
            final byte[] byteArray;
            try {
                // available() on a new ByteArrayInputStream equals its whole length, so the array
                // is sized to the full JPEG and one read fills it.
                byteArray = new byte[scaled.getByteArrayInputStream().available()];
                scaled.getByteArrayInputStream().read(byteArray);
                final ParseFile parseFile =  new ParseFile(fileName + ".jpg", byteArray, "image/jpg");
                parseFile.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        // e is null on success. The width and height reported are those of the
                        // scaled image, not the requested bounds.
                        callback.done(parseFile, scaled.getWidth(), scaled.getHeight(), e);
                    }
                }, new ProgressCallback() {
                    @Override
                    public void done(Integer progress) {
                        if (callback != null) callback.progress(progress);
                    }
                });
            } catch (IOException e) {
                // An IOException is wrapped as a ParseException with code 0, so the caller handles
                // one error type.
                callback.done(null, scaled.getWidth(), scaled.getHeight(),
                        new ParseException(0, e.getMessage()));
            }
        }
    }

    private class RotateBitmapTask extends AsyncTask<String, Void, Bitmap> {

        private RotateCallback callback;

        public RotateBitmapTask(RotateCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                Bitmap scaledBitmap = null;
                // For a file source, the image is decoded only to compute the bounded size, which
                // is passed with the file to ImageUtils.rotateBitmapIfNeededAndCompress. The
                // working bitmap is whatever ImageUtils.rotateBitmapIfNeeded then returns for the
                // same file.
                if (source == UploadSource.FILE) {
                    final int width = 800;
                    final int height = 800;
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    int[] size = computeScaledSize(bitmap, width, height);
                    ImageUtils.rotateBitmapIfNeededAndCompress(file, size[0], size[1]);
                    scaledBitmap = ImageUtils.rotateBitmapIfNeeded(file);
                }
                else scaledBitmap = bitmap;
                return scaledBitmap;
            } catch (Exception | OutOfMemoryError e) {

            }
            // Reached after any Exception or OutOfMemoryError above. onPostExecute reports this
            // null as ParseException 101.
            return null;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            if (callback != null) {
                if (bitmap == null) callback.success(null, new ParseException(101,
                        "Rotate bitmap error"));
                else callback.success(bitmap, null);
            }
        }
    }

    private enum UploadSource {
        FILE, BITMAP
    }

    /**
     * Pairs the compressed JPEG bytes with the pixel size they were scaled to.
     */
    public static class ImageScaled {

        private ByteArrayInputStream byteArrayInputStream;

        private int width;

        private int height;

        public ImageScaled(ByteArrayInputStream byteArrayInputStream, int width, int height) {
            this.byteArrayInputStream = byteArrayInputStream;
            this.width = width;
            this.height = height;
        }

        public ByteArrayInputStream getByteArrayInputStream() {
            return byteArrayInputStream;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * done carries a null e on success. progress is the raw save percentage, before
     * uploadScaledImages maps it onto its half of the range.
     */
    public interface ParseFileCallback {
        void done(ParseFile parseFile,
                  int width, int height,
                  ParseException e);
        void progress(int progress);
    }

    public interface RotateCallback {
        void success(Bitmap bitmap, ParseException e);
    }

    /**
     * done fires once, after both uploads succeed. onError fires for the first failure, and no
     * done follows it.
     */
    public interface PhotoUploadedCallback {
        void done(ParseFile parseFile,
                  int parseFileWidth, int parseFileHeight,
                  ParseFile parseFileThumbnail,
                  int parseFileThumbnailWidth, int parseFileThumbnailHeight);
        void progress(int progress);
        void onError(ParseException parseException);
    }

}
