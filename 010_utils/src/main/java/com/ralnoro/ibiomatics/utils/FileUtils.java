package com.ralnoro.ibiomatics.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Utility functions for file names and files. Paths may use "/" or "\" as separator.
 */
public class FileUtils {

    /**
     * @param fileName file name or path
     * @return the text after the last '.' of the name, or null when the name has none
     */
    public static String getExtension(String fileName) {
        String name = removePath(fileName);
        int dot = (name == null) ? -1 : name.lastIndexOf('.');
        return (dot < 0) ? null : name.substring(dot + 1);
    }

    /**
     * @param file a file
     * @return the extension of the file's name, or null when it has none
     */
    public static String getExtension(File file) {
        return getExtension(file.getName());
    }

    /**
     * @param path a path such as "/a/b.sas"
     * @return the parent path ("/a"); "/" for "/b.sas"; "" when the path has no separator
     */
    public static String removeFileName(String path) {
        if (path == null) { return null; }
        int index = lastSeparator(path);
        if (index < 0) { return ""; }
        return (index == 0) ? path.substring(0, 1) : path.substring(0, index);
    }

    /**
     * @param path a path such as "/a/b.sas"
     * @return the file name ("b.sas")
     */
    public static String removePath(String path) {
        return (path == null) ? null : path.substring(lastSeparator(path) + 1);
    }

    /**
     * @param fileName a file name such as "b.sas"
     * @return the name without its extension ("b")
     */
    public static String removeExtension(String fileName) {
        if (fileName == null || getExtension(fileName) == null) { return fileName; }
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    /**
     * @param path a path
     * @return the path with every '\' replaced by '/'
     */
    public static String convertFileSeparator(String path) {
        return (path == null) ? null : path.replace('\\', '/');
    }

    /**
     * @param file file to read (UTF-8)
     * @return the content of the file
     */
    public static String readFile(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Writes the text to the file (UTF-8), replacing any content.
     */
    public static void writeString(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Creates a new empty file with a unique name in the directory.
     * @param dir directory of the file
     * @param name start of the file name
     * @param ext extension of the file name
     * @param deleteOnExit whether the file is deleted when the JVM exits
     * @return the path of the new file
     */
    public static String createTempFile(String dir, String name, String ext, boolean deleteOnExit) throws IOException {
        File file = File.createTempFile(name, "." + ext, new File(dir));
        if (deleteOnExit) { file.deleteOnExit(); }
        return file.getPath();
    }

    /**
     * Deletes the file; a directory is deleted with all it holds.
     * @return true when the file is gone
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteFile(children[i]);
        }
        return file.delete() || !file.exists();
    }

    /**
     * Prints the exception and its stack trace to standard error.
     */
    public static void printException(Throwable t) {
        t.printStackTrace();
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }
}
