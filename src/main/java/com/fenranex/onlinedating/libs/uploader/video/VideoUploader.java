/*
 * Uploads a video in two stages. A full-screen thumbnail is extracted in the background and
 * uploaded through PhotoUploader. Only after that succeeds is the video itself uploaded with
 * UploadVideo. Both stages report to one VideoUploaderCallback: progress runs from 0 to 10 for the
 * thumbnail and from 10 to 100 for the video. done receives the thumbnail's original and reduced
 * files plus the video file, each with its size.
 */
package com.fenranex.onlinedating.libs.uploader.video;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.fenranex.onlinedating.libs.uploader.PhotoUploader;

import java.io.File;

public class VideoUploader {

    private File file;

    private VideoUploaderCallback callback;

    public VideoUploader(File file) {
        this.file = file;
    }

    private void uploadThumbnail(Bitmap thumbnail) {
        PhotoUploader uploader = new PhotoUploader(thumbnail);
        uploader.upload(new PhotoUploader.PhotoUploadedCallback() {
            @Override
            public void done(ParseFile originalFile, int originalWidth, int originalHeight, ParseFile thumbnailFile, int thumbnailWidth, int thumbnailHeight) {
                // The video upload starts only inside the thumbnail's done callback. A thumbnail
                // error therefore ends the whole upload without sending the video.
                UploadVideo uploadVideo = new UploadVideo(file);
                uploadVideo.upload(new UploadVideo.UploadPhotoCallback() {
                    @Override
                    public void done(ParseFile parseFile, int width, int height, ParseException e) {
                        if (e != null) {
                            callback.onError(e);
                        } else {
                            callback.done(originalFile, originalWidth, originalHeight, thumbnailFile, thumbnailWidth, thumbnailHeight, parseFile, width, height);
                        }
                    }

                    @Override
                    public void progress(int progress) {
                        // Scales video progress into the range 10 to 100. For example, 50 becomes
                        // 10 + 45 = 55, and 100 becomes 100.
                        callback.progress((int) (10 + progress * 0.9));
                    }
                });
            }

            @Override
            public void onError(ParseException e) {
                callback.onError(e);
            }

            @Override
            public void progress(int progress) {
                // Integer division maps thumbnail progress into the range 0 to 10. For example,
                // 100 becomes 10, 55 becomes 5 and 9 becomes 0.
                callback.progress(progress / 10);
            }
        });
    }

    public void upload(VideoUploaderCallback callback) {
        this.callback = callback;
        new ThumbnailTask().execute();
    }

    private class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Extraction runs off the main thread, and onPostExecute hands the bitmap to
            // uploadThumbnail on the main thread.
            return ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            uploadThumbnail(bitmap);
        }
    }


    public interface VideoUploaderCallback {
        void done(ParseFile originalFile, int originalWidth, int originalHeight, ParseFile thumbnailFile, int thumbnailWidth, int thumbnailHeight, ParseFile videoFile, int videoWidth, int videoHeight);

        void progress(int progress);

        void onError(ParseException e);
    }

}
