package com.ralnoro.ibiomatics.security;

import java.util.HexFormat;

/** Hexadecimal text of bytes, two digits a byte ("0a1b2c", as EsignViewAction colonizes it). */
public final class Hex {
  private Hex() {}

  public static String bytesToHex(byte[] bytes) {
    return HexFormat.of().formatHex(bytes);
  }
}
