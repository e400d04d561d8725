/*
 * A bottom sheet that offers the camera, the gallery or both, and delivers the chosen image to a
 * MediaPickerCallback as a cache file. The order is: build it with Builder, call
 * setMediaPickerCallback, then show it. A button tap stores the application context, starts the
 * other app from the host activity and closes the sheet. Results come back only if the host
 * activity passes its onActivityResult on to this fragment instance.
 */
package com.fenranex.onlinedating.views.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenranex.onlinedating.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Bottom sheet to take a photo with the camera or pick one from the gallery. The camera and gallery
 * apps are started from the host activity, which forwards its onActivityResult here; the photo is
 * handed to the callback as a file in the cache (the camera writes it there through the app's
 * FileProvider, a gallery pick is copied there).
 */
public class MediaPickerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * This class calls only onPhotoShot, onSingleImageSelected and onMediaPickerDismiss.
     */
    public interface MediaPickerCallback {
        void onSingleImageSelected(File file);

        void onMultipleImageSelected(List<File> files);

        void onPhotoShot(File file);

        void onVideoCapture(File file);

        void onMediaPickerDismiss();
    }

    /**
     * Both buttons default to hidden, so a sheet built without enabling either shows neither.
     */
    public static class Builder {
        private boolean galleryButton;
        private boolean photoCameraButton;

        public Builder enableGalleryButton(boolean enable) {
            galleryButton = enable;
            return this;
        }

        public Builder enablePhotoCameraButton(boolean enable) {
            photoCameraButton = enable;
            return this;
        }

        public MediaPickerBottomSheetDialogFragment build() {
            Bundle arguments = new Bundle();
            arguments.putBoolean(ARG_GALLERY_BUTTON, galleryButton);
            arguments.putBoolean(ARG_PHOTO_CAMERA_BUTTON, photoCameraButton);
            MediaPickerBottomSheetDialogFragment fragment = new MediaPickerBottomSheetDialogFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    private static final String ARG_GALLERY_BUTTON = "galleryButton";
    private static final String ARG_PHOTO_CAMERA_BUTTON = "photoCameraButton";
    /**
     * These request codes go through the host activity, so they must not equal any code the host
     * uses itself.
     */
    private static final int REQUEST_GALLERY = 7101;
    private static final int REQUEST_PHOTO_CAMERA = 7102;

    private MediaPickerCallback mediaPickerCallback;
    /** Kept from the last start, as results arrive after the sheet has gone. */
    private Context appContext;
    /**
     * The camera file is set when the camera starts and read when its result arrives. It is held
     * only in this object's field.
     */
    private File photoFile;

    public void setMediaPickerCallback(MediaPickerCallback callback) {
        mediaPickerCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_media_picker, container, false);
        View galleryButton = view.findViewById(R.id.galleryButton);
        View photoCameraButton = view.findViewById(R.id.photoCameraButton);
        Bundle arguments = requireArguments();
        // Visibility comes from the arguments, which the framework keeps when it recreates the
        // fragment.
        galleryButton.setVisibility(arguments.getBoolean(ARG_GALLERY_BUTTON) ? View.VISIBLE : View.GONE);
        photoCameraButton.setVisibility(arguments.getBoolean(ARG_PHOTO_CAMERA_BUTTON) ? View.VISIBLE : View.GONE);
        galleryButton.setOnClickListener(v -> openGallery());
        photoCameraButton.setOnClickListener(v -> openPhotoCamera());
        return view;
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        start(intent, REQUEST_GALLERY);
    }

    private void openPhotoCamera() {
        Context context = requireContext();
        // Each shot gets a new file named by the current time in milliseconds.
        photoFile = newCacheFile(context);
        // The authority is the package name plus ".fileprovider". It must match a provider in the
        // manifest whose paths cover the media_picker cache folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_PHOTO_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        // The application context outlives the sheet, which is dismissed just below; copyToCache
        // uses it later.
        appContext = requireContext().getApplicationContext();
        requireActivity().startActivityForResult(intent, requestCode);
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled result, a missing callback or a result without a prior start is ignored.
        if (resultCode != Activity.RESULT_OK || mediaPickerCallback == null || appContext == null) {
            return;
        }
        // An empty file means the camera wrote nothing, so no shot is reported.
        if (requestCode == REQUEST_PHOTO_CAMERA && photoFile != null && photoFile.length() > 0) {
            mediaPickerCallback.onPhotoShot(photoFile);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The copy runs on the thread that delivers onActivityResult, which is the main
            // thread.
            File file = copyToCache(data.getData());
            if (file != null) {
                mediaPickerCallback.onSingleImageSelected(file);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This also fires for the dismiss in start, so onMediaPickerDismiss comes before the
        // camera or gallery result.
        if (mediaPickerCallback != null) {
            mediaPickerCallback.onMediaPickerDismiss();
        }
    }

    private File copyToCache(Uri uri) {
        // The stored application context is used here because the fragment may no longer be
        // attached.
        File file = newCacheFile(appContext);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // The copy moves 8 KB at a time until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private static File newCacheFile(Context context) {
        File dir = new File(context.getCacheDir(), "media_picker");
        // The folder is created on first use, and an existing one is left as is.
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }
}
