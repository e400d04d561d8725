/*
 * Ad error carrying an integer code; wrapping another exception keeps its message and sets code 0.
 */
package com.fenranex.ads.sdk.android.base

class AdException : Exception {
    val code: Int

    constructor(code: Int, message: String) : super(message) {
        this.code = code
    }

    constructor(e: Exception) : super(e.message) {
        code = 0
    }
}
