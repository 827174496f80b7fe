package com.ralnoro.graphics.components.pfd;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for image files: type 0 lists the images a node can load (gif, jpg,
 * jpeg, png), type 1 the formats a view is saved to (gif, bmp).
 */
public class PFDImageFileFilter extends FileFilter {
    public static final String RB_KEY = "PFDImageFileFilter.";
    private static final String[][] EXTENSIONS = {
        {"gif", "jpg", "jpeg", "png"}, {"gif", "bmp"} };

    protected int type;

    public PFDImageFileFilter(int type) {
        this.type = type;
    }

    public boolean accept(File f) {
        if (f.isDirectory())
            return true;
        String ext = getExtension(f);
        for (int i = 0; i < EXTENSIONS[type].length; i++)
            if (EXTENSIONS[type][i].equals(ext))
                return true;
        return false;
    }

    public String getDescription() {
        return RB.getStringResource(RB_KEY, type == 0 ? "open.txt" : "save.txt");
    }

    /** The lower-case text after the last dot of the file name, or "" if there is none. */
    public static String getExtension(File f) {
        String name = f.getName();
        int i = name.lastIndexOf('.');
        return (i > 0 && i < name.length() - 1) ? name.substring(i + 1).toLowerCase() : "";
    }
}
