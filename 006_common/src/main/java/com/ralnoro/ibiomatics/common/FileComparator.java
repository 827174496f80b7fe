package com.ralnoro.ibiomatics.common;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

public class FileComparator implements java.io.Serializable {
  private Date date = null;
  private long size = -1;
  private long checksum = -1;
  private String version = null;
  
  /**
   * A default constructor; constructs a null value item
   */
  public FileComparator() {
  }
  
  /**
   * A full constructor for creating native objects
   * 
   * @param date date of the last modification of the file
   * @param size size of the file in bytes (long)
   * @param checksum checksum of the file (long)
   * @param version version of the file
   */
  public FileComparator(Date date, long size, long checksum, String version) {
    this.date = date;
    this.size = size;
    this.checksum = checksum;
    this.version = version;
  }

  /**
   * A copy constructor
   * 
   * @param fcomp a FileComparator object to replicate
   */
  public FileComparator(FileComparator fcomp) {
    this.date = fcomp.getDate();
    this.size = fcomp.getSize();
    this.checksum = fcomp.getChecksum();
    this.version = fcomp.getVersion();
  }

  /**
   * Creates a FileComparator from the modification date and size of a file
   * 
   * @param f a File object to reference for data
   */
  public static FileComparator createFileComparator(File f) {
    FileComparator ret = new FileComparator();
    if (f.exists()) {
      ret.setDate(new Date(f.lastModified()));
      ret.setSize(f.length());
      ret.setChecksum(-1);
    }
    return ret;
  }
  
  public static FileComparator createFileComparator(Date date, long size, long checksum, String version) throws Exception {
    return new FileComparator(date, size, checksum, version);
  }

  
  /**
   * Are the values non-null?
   * 
   * @param fileComparator the object to verify
   * @return true if the fileComparator values are valid
   */
  public static boolean isValidFileComparator(FileComparator fileComparator) {
    // If the object is null or is missing date or size data, it is not valid
    if (fileComparator == null) {
      return false;
    }
    if ( fileComparator.getDate() == null || fileComparator.getSize()<0 ) {
      return false;
    }
    return true;
  }
  
  /**
   * @return Returns the checksum.
   */
  public long getChecksum() {
    return checksum;
  }

  /**
   * @return Returns the date.
   */
  public Date getDate() {
    return date;
  }

  /**
   * @return Returns the size.
   */
  public long getSize() {
    return size;
  }
  
  /**
   * @return Returns the version.
   */
  public String getVersion() {
    return version;
  }

  /**
   * @param newVal The version to set.
   */
  public void setVersion(String newVal) {
      version = newVal;
  }
  
  /**
   * @param checksum The checksum to set.
   */
  public void setChecksum(long checksum) {
    this.checksum = checksum;
  }

  /**
   * @param date The date to set.
   */
  public void setDate(Date date) {
    this.date = date;
  }

  /**
   * @param size The size to set.
   */
  public void setSize(long size) {
    this.size = size;
  }

  public boolean equals(Object obj ) {
    if ( !(obj instanceof FileComparator) ) {
      return false;
    }
    FileComparator fc = (FileComparator) obj;
    boolean ret = (date == null ? fc.getDate() == null : date.equals(fc.getDate()))
         && size == fc.getSize()
         && checksum == fc.getChecksum();
    if (null != version) {
        ret = ret && version.equals(fc.version);
    } else {
        ret = ret && fc.version == null;
    }
    return ret;
  }
  
  /**
   * This ensures if equals reports true, the two objects have the same hashCode, and otherwise yields something reasonable.
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
      int result = 17;
      result = 37 * result + (date == null ? 0 : date.hashCode());
      result = 37 * result + (int)size;
      result = 37 * result + (int)checksum;
      result = 37 * result + (null == version ? "" : version).hashCode();
      return result;
  }

  public String toString() {
    StringBuffer ret = new StringBuffer();
    ret.append("Date: ");
    if ( date != null ) {
      ret.append(date.toString());
    } else {
      ret.append("null");
    }
    ret.append("\tSize: ");
    ret.append(size);
    ret.append("\tChecksum: ");
    ret.append(checksum);
    return ret.toString();
  }
  
}
