package com.fenranex.dating.backend.base

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable with helpers that store a Boolean as one byte (1 for true, 0 for false).
 */
interface BackendParcelable : Parcelable {
    fun Parcel.readBooleanFromParcel(): Boolean = readByte() != 0.toByte()

    fun Parcel.writeBooleanToParcel(value: Boolean) = writeByte(if (value) 1 else 0)
}
