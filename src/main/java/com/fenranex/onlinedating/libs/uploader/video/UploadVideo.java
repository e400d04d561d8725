/*
 * Reads a local video into memory and saves it as a Parse file, reporting frame size and progress
 * to a callback. upload stores the callback and starts an AsyncTask. The task's background step
 * measures one decoded frame and then copies the whole file into a byte array. Back on the main
 * thread the bytes are saved as an MP4 ParseFile. Progress, the finished file, the size and any
 * error all go to that callback.
 */
package com.fenranex.onlinedating.libs.uploader.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ProgressCallback;
import com.parse.SaveCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UploadVideo {

    private File file;

    private UploadPhotoCallback callback;

    /**
     * Written by the background task and read in onPostExecute. AsyncTask runs these in order, so
     * the callback sees either the measured size or 0.
     */
    private int width;

    private int height;

    public UploadVideo(File file) {
        this.file = file;
    }

    /**
     * The size is the pixel size of a decoded frame bitmap, not stored metadata. If no frame can
     * be decoded, the fields keep their earlier values.
     */
    private void readDimensions() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(file.getAbsolutePath());

            Bitmap bmp = mediaMetadataRetriever.getFrameAtTime();
            if (bmp != null) {
                width = bmp.getWidth();
                height = bmp.getHeight();
            }
        } catch (RuntimeException e) {
            // A missing or unreadable file leaves the size at 0; the read below reports the error.
            e.printStackTrace();
        } finally {
            try {
                // The retriever holds native resources, so it is released even after a failed
                // read.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each call starts a new task, but the callback field is shared. A second call before the
     * first finishes sends both results to the newer callback.
     */
    public void upload(UploadPhotoCallback callback) {
        this.callback = callback;
        new UploadTask().execute();
    }

    private class UploadTask extends AsyncTask<String, Void, byte[]> {

        private Throwable error;

        @Override
        protected byte[] doInBackground(String... params) {
            readDimensions();

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BufferedInputStream bufferedInputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                error = e;
                return null;
            }
            // The file is copied into memory in 1 KB chunks. A large video can exhaust the heap,
            // and the OutOfMemoryError branch turns that into a reported error.
            byte[] byteArray = new byte[1024];
            try {
                for (int nRead; (nRead = bufferedInputStream.read(byteArray)) > 0; ) {
                    outputStream.write(byteArray, 0, nRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
                error = e;
                return null;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                error = e;
                return null;
            } finally {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // On a read error nothing is uploaded and the error is passed to the callback.
            return outputStream.toByteArray();
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            if (bytes == null) {
                if (callback != null) {
                    // The stored Throwable is wrapped in a ParseException, so read failures reach
                    // the same done method as save errors, with a null file.
                    callback.done(null, width, height, new ParseException(error));
                }
                return;
            }
            // The name and MIME type are always MP4, whatever the source container is.
            final ParseFile parseFile = new ParseFile("video.mp4", bytes, "video/mp4");
            parseFile.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (callback != null) {
                        callback.done(parseFile, width, height, e);
                    }
                }
            }, new ProgressCallback() {
                @Override
                public void done(Integer integer) {
                    if (callback != null) {
                        callback.progress(integer);
                    }
                }
            });
        }
    }

    public interface UploadPhotoCallback {
        void done(ParseFile parseFile, int width, int height, ParseException e);

        void progress(int progress);
    }

}
