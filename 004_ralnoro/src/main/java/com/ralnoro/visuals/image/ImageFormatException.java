package com.ralnoro.visuals.image;

/**
 * Thrown when an image cannot be put into the requested format.
 */
public class ImageFormatException extends Exception {
  public ImageFormatException(String msg) {
    super(msg);
  }
}
