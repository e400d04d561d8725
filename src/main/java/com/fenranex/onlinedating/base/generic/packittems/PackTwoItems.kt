package com.fenranex.onlinedating.base.generic.packittems

/**
 * Two results carried together, e.g. from a zip of two requests.
 */
class PackTwoItems<A, B>(val first: A, val second: B)
