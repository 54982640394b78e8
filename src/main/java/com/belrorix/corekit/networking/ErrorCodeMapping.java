package com.belrorix.corekit.networking;

import com.belrorix.corekit.internal.RefreshStatus;

abstract class ErrorCodeMapping {

  /** Switch map over the {@link RefreshStatus} values. */
  public static final int[] errorCodeMap;

  static {
    int[] values = new int[6];
    System.arraycopy(RefreshStatus.values, 0, values, 0, 6);
    // There is one slot per status ordinal. A slot that is never set stays 0 and matches no case
    // label in a switch.
    errorCodeMap = new int[6];
    // Each assignment has its own guard, so a NoSuchFieldError on one status still lets the
    // remaining slots be filled.
    try {
      errorCodeMap[RefreshStatus.ordinal(5)] = 1;
    } catch (NoSuchFieldError local) {
      // do not handle
    }
    try {
      errorCodeMap[RefreshStatus.ordinal(1)] = 2;
    } catch (NoSuchFieldError local) {
      // do not handle
    }
    try {
      errorCodeMap[RefreshStatus.ordinal(2)] = 3;
    } catch (NoSuchFieldError local) {
      // do not handle
    }
    try {
      errorCodeMap[RefreshStatus.ordinal(3)] = 4;
    } catch (NoSuchFieldError local) {
      // do not handle
    }
    try {
      errorCodeMap[RefreshStatus.ordinal(4)] = 5;
    } catch (NoSuchFieldError local) {
      // do not handle
    }
  }
}
