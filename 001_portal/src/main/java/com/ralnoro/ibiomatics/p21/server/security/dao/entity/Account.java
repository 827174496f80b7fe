/*
 * Holds one account's user name, first and last names and image URL, set once in the constructor.
 * Status, password and e-mail are not carried.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

/** A user account of the store. */
public class Account {
  private final String username, firstname, lastname, imageUrl;

  public Account(String username, String firstname, String lastname, String imageUrl) {
    this.username = username;
    this.firstname = firstname;
    this.lastname = lastname;
    this.imageUrl = imageUrl;
  }

  public String getUsername() { return username; }
  public String getFirstname() { return firstname; }
  public String getLastname() { return lastname; }
  public String getImageUrl() { return imageUrl; }
}
