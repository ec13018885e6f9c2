package com.google.android.libraries.gmm.fileobserver;

import android.system.OsConstants;

import com.google.android.libraries.navigation.UsedByNative;

/**
 * Called from JNI when there's an unexpected ErrnoException.
 */
@UsedByNative
public class ErrnoRuntimeException extends RuntimeException {
  /**
   * Native code looks this constructor up by its (String, int) signature, so keep the parameters
   * as they are.
   */
  @UsedByNative
  public ErrnoRuntimeException(String call, int error) {
    // Builds messages such as "EACCES from open".
    super(OsConstants.errnoName(error) + " from " + call);
  }
}
