package com.ralnoro.ibiomatics.common;

import java.util.StringTokenizer;

/**
 * This class encodes the path of the input using an
 * adaptation of the URL encoding scheme.  It basically encodes
 * all path separators and the space character.  This is to 
 * address the case where a process sends the filepath of a file
 * residing on a machine (Unix or NT) to another process that 
 * may be on a machine with its own filesystem that is different
 * from that of the filepath being represented.  If the path
 * separator characters are not encoded, they would not be
 * recognized and handled correctly by a machine with a
 * different filesystem.  For example, sending the Unix path
 * "/dir/file.txt" to an NT server that tried to read the input
 * value as a filepath might try to retrieve the file at
 * "C:\dir\file.txt".  If you encode the path, however, the
 * bytes retrieved from the stream are "%46dir%46file.txt",
 * which in and of itself is a valid filepath and gets handled
 * appropriately on the NT server.
 */
public class FilePathEncoder {
    
    // Cannot instantiate a FilePathEncoder
    private FilePathEncoder(){}
    
    /**
     * Replaces all of the forward slashes with '%46' and encodes the URL.
     * @param path - path to encode
     * @return encoded path (same logic applied to URLEncoder except for additional '%46')
     */
    public static String encode(String path) {
        if (path==null) { return null; }
        StringBuffer buff = new StringBuffer();
        String[] parts = path.split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) { buff.append("%46"); }
            buff.append(URLEncoder.encode(parts[i]));
        }
        return buff.toString();
    }
    
    /**
     * Decode the path.  Simple reverse of {@link #encode(String)}
     * @param path - path to decode
     * @return same result as basic decoding with {@link java.net.URLDecoder} 
     */
    public static String decode(String path) {
        if (path==null) { return null; }
        return  URLDecoder.decode(path.replaceAll("%46","/"));
    }
    
    /** Decode a path found on a server
     * 
     * @param path - The file name to decode
     * @return decoded path (same encoding as {@link #encode(String)} but used for resources that may
     *      reside directly on a file system.
     */
    public static String decodePath(String path) {
        if ( path == null || "/".equals(path) ) { return path; }
        
        StringBuffer buff = new StringBuffer();
        StringTokenizer toker = new StringTokenizer(path, "/");
        while (toker.hasMoreTokens()) {
            String token = toker.nextToken();
            buff.append("/");
            buff.append(decode(token));
        }
        return buff.toString();
    }
}
