/*
 * Pairs a user name with a password array. Equality compares both, while the hash and the text
 * form use the name alone.
 */
package com.ralnoro.ibiomatics.common;

/**
 * Credentials made of a user name and a password.
 */
public class UsernamePasswordCredentials implements Credentials {
    protected String username;
    protected char[] password;

    /** Create empty credential information. */
    public UsernamePasswordCredentials() {
    }

    /**
     * Create credential information.
     * @param username username
     * @param password password
     */
    public UsernamePasswordCredentials(String username, char[] password) {
        this.username = username;
        // Stores the array itself, so later changes to the caller's array show here.
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public char[] getPassword() {
        return password;
    }

    public String toString() {
        // Only the user name, so the password never appears in the text form.
        return username;
    }

    public boolean equals(Object o) {
        if (!(o instanceof UsernamePasswordCredentials)) { return false; }
        UsernamePasswordCredentials c = (UsernamePasswordCredentials) o;
        // Passwords compare by content. Since equal objects have equal names, a hash from the name
        // alone stays consistent with this.
        return (username == null ? c.username == null : username.equals(c.username))
            && java.util.Arrays.equals(password, c.password);
    }

    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }
}
