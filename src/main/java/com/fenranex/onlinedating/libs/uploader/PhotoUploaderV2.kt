/*
 * Takes a photo from a file or an in-memory bitmap and uploads it to Parse as two JPEGs: a full
 * image whose longer side is at most 800 px and a thumbnail whose longer side is at most 250 px.
 * upload() first loads the source. A file is decoded, sized and rotated through ImageUtils, and a
 * bitmap is used as given. uploadOriginalAndThumbnail then runs two parseFileUploaderAsync uploads
 * in a row, each of which scales, JPEG-encodes and saves one ParseFile. Progress from both uploads
 * is merged into one 0–100 stream of PhotoUploadedItem, and the last item carries both files with
 * their scaled sizes. Inner subscriptions are kept in the shared CompositeDisposable so that
 * cancelling the outer stream clears them.
 */
package com.fenranex.onlinedating.libs.uploader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.SaveCallback
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.libs.ImageUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class PhotoUploaderV2 {

    interface ParseFileCallback {
        fun progress(percent: Int)
        fun done(file: ParseFile?, width: Int, height: Int, e: ParseException?)
    }

    interface PhotoUploadedCallback {
        fun progress(percent: Int)
        fun done(original: ParseFile?, originalWidth: Int, originalHeight: Int, thumbnail: ParseFile?, thumbnailWidth: Int, thumbnailHeight: Int)
        fun onError(e: ParseException?)
    }

    interface RotateCallback {
        fun success(bitmap: Bitmap?, e: ParseException?)
    }

    /**
     * On progress events `scaled` and `parseFile` are null. Only the final item of a successful
     * save carries both, and that is how the subscribers below tell the two apart.
     */
    class ParseFileItem(val percent: Int, val scaled: ImageScaled?, val parseFile: ParseFile?)

    /**
     * The stream holds the encoded JPEG bytes, and width and height are those of the scaled
     * bitmap, not of the source image.
     */
    class ImageScaled(val byteArrayInputStream: ByteArrayInputStream, val width: Int, val height: Int)

    /**
     * `result` is null on every progress event and is set only on the final item.
     */
    class PhotoUploadedItem(val percent: Int, val result: PhotoUploaded?)

    class PhotoUploaded(val original: ParseFile?, val originalWidth: Int, val originalHeight: Int,
                        val thumbnail: ParseFile?, val thumbnailWidth: Int, val thumbnailHeight: Int)

    private enum class SourceType {
        FILE,
        BITMAP
    }

    companion object {
        /**
         * JPEG quality on Bitmap.compress's 0–100 scale.
         */
        private const val JPEG_QUALITY = 80

        /**
         * Upper bound in pixels for the longer side of the uploaded original.
         */
        private const val ORIGINAL_MAX_SIZE = 800

        private const val THUMBNAIL_MAX_SIZE = 250

        /**
         * Decodes the file from its path into a BitmapDrawable and passes the bitmap to the
         * overload below.
         */
        fun compressToByteArrayInputStream(file: File, maxWidth: Int, maxHeight: Int) = compressToByteArrayInputStream(
                BitmapDrawable(Application.getInstance().applicationContext.resources, file.absolutePath).bitmap, maxWidth, maxHeight)

        /**
         * Shrinks to fit a maxWidth × maxHeight box while keeping the aspect ratio, and never
         * enlarges. The longer side is pinned to its limit: 1600×1200 into 800×800 gives a ratio
         * of 0.5 and 800×600, and 1000×2000 into 250×250 gives 125×250. `image` must not be null.
         */
        fun compressToByteArrayInputStream(image: Bitmap?, maxWidth: Int, maxHeight: Int): ImageScaled {

            var width = image!!.width
            var height = image.height

            if (width > maxWidth || height > maxHeight) {
                // Square images take the else branch, so they are pinned by maxHeight.
                if (width > height) {
                    val ratio = maxWidth.toFloat() / width
                    width = maxWidth
                    height = (image.height * ratio).toInt()
                } else {
                    val ratio = maxHeight.toFloat() / height
                    height = maxHeight
                    width = (image.width * ratio).toInt()
                }
            }

            // An image already inside the box reaches here with its own size, so the scale call
            // keeps its dimensions.
            val scaledBitmap = Bitmap.createScaledBitmap(image, width, height, true)
            val stream = ByteArrayOutputStream()
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)
            val imageByte = stream.toByteArray()

            return ImageScaled(ByteArrayInputStream(imageByte), scaledBitmap.width, scaledBitmap.height)
        }

        /**
         * Runs the same fit as compressToByteArrayInputStream without encoding anything. It
         * supplies the target size that ImageUtils uses for file sources.
         */
        private fun calculateSize(image: Bitmap, maxWidth: Int, maxHeight: Int): Array<Int> {

            var width = image.width
            var height = image.height

            if (width > maxWidth || height > maxHeight) {
                if (width > height) {
                    val ratio = maxWidth.toFloat() / width
                    width = maxWidth
                    height = (image.height * ratio).toInt()
                } else {
                    val ratio = maxHeight.toFloat() / height
                    height = maxHeight
                    width = (image.width * ratio).toInt()
                }
            }

            return arrayOf(width, height)
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * Picks the load branch in rotateIfNeededAndCompressBitmap, and the field that branch uses
     * must not be null.
     */
    private var sourceType = SourceType.FILE

    private var bitmap: Bitmap? = null

    private var file: File? = null

    constructor(file: File) {
        this.sourceType = SourceType.FILE
        this.file = file
    }

    constructor(bitmap: Bitmap) {
        this.sourceType = SourceType.FILE
        this.bitmap = bitmap

        // `sourceType` ends as BITMAP for this constructor, which selects the `bitmap` branch in
        // rotateIfNeededAndCompressBitmap.
        this.sourceType = SourceType.BITMAP
    }

    /**
     * Loads the source lazily on each subscription. Any exception, including a null source field,
     * is delivered through onError.
     */
    private fun rotateIfNeededAndCompressBitmap(maxWidth: Int, maxHeight: Int): Single<Bitmap> {
        return Single.create { emitter ->

            try {
                val bitmapValid: Bitmap = when (this.sourceType) {
                    SourceType.FILE -> {
                        // The full-size decode is used only to read dimensions for calculateSize;
                        // the bitmap that is emitted comes from ImageUtils.
                        val bitmapDecoded = BitmapFactory.decodeFile(file!!.absolutePath)
                        val size = calculateSize(bitmapDecoded, maxWidth, maxHeight)
                        ImageUtils.rotateBitmapIfNeededAndCompress(file!!, size[0], size[1])
                    }
                    else -> {
                        // A bitmap source is neither rotated nor resized here. The per-upload
                        // compression in parseFileUploaderAsync still bounds its size.
                        bitmap!!
                    }
                }

                emitter.onSuccess(bitmapValid)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Emits one ParseFileItem for each progress tick of the background save. On success it then
     * emits a percent-100 item carrying the scaled data and the file, followed by completion.
     */
    private fun parseFileUploaderAsync(name: String, width: Int, height: Int, bitmap: Bitmap): Observable<ParseFileItem> {

        return Observable.create { emitter ->
            val scaled = compressToByteArrayInputStream(bitmap, width, height)

            try {
                // available() on a ByteArrayInputStream is the count of bytes left, so one read
                // copies the whole JPEG.
                val data = ByteArray(scaled.byteArrayInputStream.available())
                scaled.byteArrayInputStream.read(data)

                // `name` gets ".jpg" appended, so both uploads are saved as "original.jpg" and
                // "thumbnail.jpg".
                val file = ParseFile(name + ".jpg", data, "image/jpg")
                file.saveInBackground(SaveCallback { e ->
                    when (e) {
                        null -> emitter.onNext(ParseFileItem(100, scaled, file))
                        else -> emitter.onError(e)
                    }
                    emitter.onComplete()
                }, { progress ->
                    emitter.onNext(ParseFileItem(progress, null, null))
                })
            } catch (e: IOException) {
                emitter.onError(e)
                emitter.onComplete()
            }
        }
    }

    // The original upload reports 0-50 % of the progress, the thumbnail upload 50-100 %.
    private fun uploadOriginalAndThumbnail(bitmap: Bitmap): Observable<PhotoUploadedItem> {

        // Both fields are captured by the create lambda. `original` is set by the first upload's
        // final onNext, which reaches the subscriber before doOnComplete fires, so it is already
        // filled when the thumbnail finishes.
        var original: ParseFileItem? = null
        var thumbnail: ParseFileItem? = null

        return Observable.create { emitter ->
            disposables.add(parseFileUploaderAsync("original", ORIGINAL_MAX_SIZE, ORIGINAL_MAX_SIZE, bitmap)
                    .subscribeOn(Schedulers.computation())
                    .doOnComplete {
                        // Starting the thumbnail inside doOnComplete makes the two uploads run one
                        // after the other rather than in parallel.
                        disposables.add(parseFileUploaderAsync("thumbnail", THUMBNAIL_MAX_SIZE, THUMBNAIL_MAX_SIZE, bitmap)
                                .subscribeOn(Schedulers.computation())
                                .subscribe({
                                    when (it.scaled) {
                                        null -> {
                                            // Maps thumbnail progress into 50–100: 40 % becomes 50
                                            // + 20 = 70.
                                            emitter.onNext(PhotoUploadedItem(50 + it.percent / 2, null))
                                        }
                                        else -> {
                                            thumbnail = it

                                            // `thumbnail` was assigned just above, so this check
                                            // hinges on whether the original upload delivered its
                                            // final item.
                                            if (original != null && thumbnail != null) {
                                                emitter.onNext(PhotoUploadedItem(100, PhotoUploaded(
                                                        original!!.parseFile,
                                                        original!!.scaled!!.width,
                                                        original!!.scaled!!.height,
                                                        thumbnail!!.parseFile,
                                                        thumbnail!!.scaled!!.width,
                                                        thumbnail!!.scaled!!.height)))
                                                emitter.onComplete()
                                            } else {
                                                emitter.onError(Exception("original or thumbnail parse item is null"))
                                                emitter.onComplete()
                                            }
                                        }
                                    }

                                }, { e ->
                                    emitter.onError(e)
                                    emitter.onComplete()
                                }))
                    }
                    .subscribe({
                        when (it.scaled) {
                            null -> {
                                // Maps original progress into 0–50: 40 % becomes 20.
                                emitter.onNext(PhotoUploadedItem(it.percent / 2, null))
                            }
                            else -> {
                                original = it
                            }
                        }
                    }, { e ->
                        emitter.onError(e)
                        emitter.onComplete()
                    }))
        }
    }

    /**
     * Returns a cold Observable, so each subscription reloads and uploads again. Disposing it
     * clears every inner subscription through setCancellable.
     */
    fun upload(): Observable<PhotoUploadedItem> {
        return Observable.create { emitter ->
            emitter.setCancellable { disposables.clear() }
            disposables.add(rotateIfNeededAndCompressBitmap(ORIGINAL_MAX_SIZE, ORIGINAL_MAX_SIZE)
                    .toObservable()
                    .subscribeOn(Schedulers.computation())
                    .flatMap {
                        // Chains the loaded bitmap into the two uploads. Their combined progress
                        // arrives here already scaled to 0–100.
                        uploadOriginalAndThumbnail(it)
                    }
                    .doOnComplete {
                        disposables.dispose()
                    }
                    .subscribe({
                        // Progress is passed on unchanged. The item carrying a result is
                        // re-emitted as 100 % and ends the stream.
                        when (it.result) {
                            null -> {
                                emitter.onNext(PhotoUploadedItem(it.percent, null))
                            }
                            else -> {
                                emitter.onNext(PhotoUploadedItem(100, it.result))
                                emitter.onComplete()
                            }
                        }
                    }, { e ->
                        emitter.onError(e)
                        emitter.onComplete()
                    })
            )
        }
    }
}
