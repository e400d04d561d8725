package com.fenranex.dating.backend.lib.graphql.upload

/**
 * One progress report of an upload: percent of the file sent so far, from 0 to 100.
 */
class UploadProgressListener(val percent: Float)
