/*
 * A Swing file-chooser filter that passes every directory and any file whose extension, as given
 * by FileUtils.getExtension, equals one of the listed extensions, ignoring case.
 */
package com.ralnoro.ibiomatics.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class ExtensionFileFilter extends FileFilter {
  private final String[] exts;
  private final String description;

  ExtensionFileFilter(String[] exts, String description) {
    this.exts = exts;
    this.description = description;
  }

  @Override
  public boolean accept(File f) {
    if (!f.isDirectory()) {
      for (int i = 0; i < exts.length; i++) {
        // An entry "txt" matches a file whose extension is "TXT".
        if (exts[i].equalsIgnoreCase(FileUtils.getExtension(f))) {
          return true;
        }
      }
      return false;
    }
    // Directories always pass, so the chooser can still browse into them.
    return true;
  }

  @Override
  public String getDescription() {
    return description;
  }
}
