/*
 * Wraps CreateProfilePhoto's companion invoke as a function object, so Data's readObject call can
 * use it as the nested reader.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object CreateProfilePhotoReader :
    (ResponseReader) -> CreateProfilePhotoMutation.CreateProfilePhoto {
  override
  fun invoke(reader: ResponseReader): CreateProfilePhotoMutation.CreateProfilePhoto =
      CreateProfilePhotoMutation.CreateProfilePhoto.invoke(reader)
}
