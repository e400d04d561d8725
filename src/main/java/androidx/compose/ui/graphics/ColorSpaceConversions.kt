/*
 * Converts color spaces between the Android framework and Compose, in both directions, and creates
 * framework bitmaps in a Compose color space. Each direction tests the same sixteen named spaces
 * in turn and falls back to sRGB when nothing matches. Any space outside that list therefore loses
 * its own parameters on conversion. createBitmap relies on toFrameworkColorSpace to turn the
 * requested Compose space into the framework one.
 */
package androidx.compose.ui.graphics

import android.graphics.Bitmap
import androidx.annotation.DoNotInline
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

private object ColorSpaceConversions {

    /**
     * Converts the bitmap's framework color space. A bitmap whose colorSpace is null is reported
     * as sRGB, so callers always get a non-null value.
     */
    @JvmStatic
    @DoNotInline
    fun Bitmap.toColorSpace(): ColorSpace =
        this.colorSpace?.toComposeColorSpace() ?: ColorSpaces.Srgb

    /**
     * Compares the receiver with ==, one named framework space at a time, and fetches that named
     * instance for every check. The first match wins, so sRGB is tested before all the others.
     */
    @JvmStatic
    @DoNotInline
    fun android.graphics.ColorSpace.toComposeColorSpace(): ColorSpace {
        return when {
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.SRGB
            ) -> {
                ColorSpaces.Srgb
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.ACES
            ) -> {
                ColorSpaces.Aces
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.ACESCG
            ) -> {
                ColorSpaces.Acescg
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.ADOBE_RGB
            ) -> {
                ColorSpaces.AdobeRgb
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.BT2020
            ) -> {
                ColorSpaces.Bt2020
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.BT709
            ) -> {
                ColorSpaces.Bt709
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.CIE_LAB
            ) -> {
                ColorSpaces.CieLab
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.CIE_XYZ
            ) -> {
                ColorSpaces.CieXyz
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.DCI_P3
            ) -> {
                ColorSpaces.DciP3
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.DISPLAY_P3
            ) -> {
                ColorSpaces.DisplayP3
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.EXTENDED_SRGB
            ) -> {
                ColorSpaces.ExtendedSrgb
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.LINEAR_EXTENDED_SRGB
            ) -> {
                ColorSpaces.LinearExtendedSrgb
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.LINEAR_SRGB
            ) -> {
                ColorSpaces.LinearSrgb
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.NTSC_1953
            ) -> {
                ColorSpaces.Ntsc1953
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.PRO_PHOTO_RGB
            ) -> {
                ColorSpaces.ProPhotoRgb
            }
            this == android.graphics.ColorSpace.get(
                android.graphics.ColorSpace.Named.SMPTE_C
            ) -> {
                ColorSpaces.SmpteC
            }
            else -> {
                // Any unlisted framework space, such as a custom RGB space, becomes sRGB here, so
                // its primaries and transfer function are dropped.
                ColorSpaces.Srgb
            }
        }
    }

    /**
     * Passes null display metrics and converts both the config and the color space before the
     * framework creates the bitmap. A Compose space with no named framework match is created as
     * sRGB.
     */
    @JvmStatic
    @DoNotInline
    fun createBitmap(
        width: Int,
        height: Int,
        bitmapConfig: ImageBitmapConfig,
        hasAlpha: Boolean,
        colorSpace: ColorSpace
    ): Bitmap = Bitmap.createBitmap(
        null, width, height, bitmapConfig.toBitmapConfig(), hasAlpha, colorSpace.toFrameworkColorSpace()
    )

    /**
     * Maps each Compose constant to the framework name that toComposeColorSpace checks for the
     * same constant, then fetches that instance. For example, ColorSpaces.DisplayP3 gives
     * Named.DISPLAY_P3.
     */
    @JvmStatic
    @DoNotInline
    fun ColorSpace.toFrameworkColorSpace(): android.graphics.ColorSpace =
        android.graphics.ColorSpace.get(
            when {
                this == ColorSpaces.Srgb -> {
                    android.graphics.ColorSpace.Named.SRGB
                }
                this == ColorSpaces.Aces -> {
                    android.graphics.ColorSpace.Named.ACES
                }
                this == ColorSpaces.Acescg -> {
                    android.graphics.ColorSpace.Named.ACESCG
                }
                this == ColorSpaces.AdobeRgb -> {
                    android.graphics.ColorSpace.Named.ADOBE_RGB
                }
                this == ColorSpaces.Bt2020 -> {
                    android.graphics.ColorSpace.Named.BT2020
                }
                this == ColorSpaces.Bt709 -> {
                    android.graphics.ColorSpace.Named.BT709
                }
                this == ColorSpaces.CieLab -> {
                    android.graphics.ColorSpace.Named.CIE_LAB
                }
                this == ColorSpaces.CieXyz -> {
                    android.graphics.ColorSpace.Named.CIE_XYZ
                }
                this == ColorSpaces.DciP3 -> {
                    android.graphics.ColorSpace.Named.DCI_P3
                }
                this == ColorSpaces.DisplayP3 -> {
                    android.graphics.ColorSpace.Named.DISPLAY_P3
                }
                this == ColorSpaces.ExtendedSrgb -> {
                    android.graphics.ColorSpace.Named.EXTENDED_SRGB
                }
                this == ColorSpaces.LinearExtendedSrgb -> {
                    android.graphics.ColorSpace.Named.LINEAR_EXTENDED_SRGB
                }
                this == ColorSpaces.LinearSrgb -> {
                    android.graphics.ColorSpace.Named.LINEAR_SRGB
                }
                this == ColorSpaces.Ntsc1953 -> {
                    android.graphics.ColorSpace.Named.NTSC_1953
                }
                this == ColorSpaces.ProPhotoRgb -> {
                    android.graphics.ColorSpace.Named.PRO_PHOTO_RGB
                }
                this == ColorSpaces.SmpteC -> {
                    android.graphics.ColorSpace.Named.SMPTE_C
                }
                else -> {
                    // Unmatched Compose spaces fall back to SRGB, the same fallback
                    // toComposeColorSpace uses in the other direction.
                    android.graphics.ColorSpace.Named.SRGB
                }
            }
        )
}
