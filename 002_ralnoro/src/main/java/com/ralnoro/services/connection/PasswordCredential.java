package com.ralnoro.services.connection;

/**
 *
 * The credential for a user and password in a domain.
 *
 * @see com.ralnoro.services.connection.ManualConnectionFactoryConfiguration ManualConnectionFactoryConfiguration
 * @see Puddle Puddle
 * @see com.ralnoro.services.connection.Credential Credential
 *
 * 
 */
public class PasswordCredential extends Credential {


    /**
     * These fields are never null, because both setters map null to "". equals and hashCode depend
     * on that and skip null checks.
     */
    private String userName= "";
    private String password= "";


    /**
     * Constructs a <CODE>PasswordCredential</CODE> for a user and password for
     * the specified domain.
     *
     * @param userName - The authenticating user name.
     * @param password - The user password.
     * @param domain - The name or code of the security authority.
     * 
     */
    public PasswordCredential(String userName, String password,
                              String domain) {

        // The setters run after the superclass constructor, so null arguments are normalised here
        // as well.
        super(domain);
        setUserName(userName);
        setPassword(password);
        
    }

    /**
     * Constructs a <CODE>PasswordCredential</CODE> for a user and password for
     * the default domain.
     * 
     * @param userName - The authenticating user name.
     * @param password - The user password.
     * 
     */
    public PasswordCredential(String userName, String password) {

        super();
        setUserName(userName);
        setPassword(password);
        
    }

    /**
     * Sets the user name for the credential. A null name is stored as the
     * empty string.
     *
     * @param userName - The authenticating user name.
     * 
     */
    public void setUserName(String userName) {

        // As a result, a null name and an empty name are indistinguishable for equality.
        this.userName= (userName == null)?"":userName;
        
    }

    /**
     * Returns the user name for this credential.
     *
     * @return The authenticating user name.
     * 
     */
    public String getUserName() {

        return(userName);
        
    }

    /**
     * Sets the user password for the credential. A null password is stored as
     * the empty string.
     *
     * @param password - The user password.
     * 
     */
    public void setPassword(String password) {

        this.password= (password == null)?"":password;
        
    }

    /**
     * Returns the user password for the credential.
     *
     * @return The user password.
     * 
     */
    public String getPassword() {
    
        return(password);
        
    }

    /**
     * Returns <CODE>true</CODE> if the superclass considers the credentials
     * equal and the user names and passwords are respectively the same.
     *
     * @param obj - Object this credential is compared with.
     *
     * @return True if the objects are equal.
     * 
     */
    public boolean equals(Object obj) {

        if(!super.equals(obj)) {
            return(false);
        }

        PasswordCredential comp= (PasswordCredential)obj;

        String test= comp.getUserName();
        if(!userName.equals(test)) {
            return(false);
        }

        test= comp.getPassword();
        if(!password.equals(test)) {
            return(false);
        }

        return(true);
        
    }

    /**
     * Returns a hash code for this object based on the
     * {@link #equals(Object) equals()} method.
     *
     * @return The hash code.
     * 
     */
    public int hashCode() {

        // XOR of the three hashes is consistent with equals. A credential with user "a" and
        // password "b" hashes the same as one with the values swapped, but the two are not equal.
        return(super.hashCode() ^
               userName.hashCode() ^
               password.hashCode());
        
    }

    /**
     * Returns a printable representation of the credential. The password is
     * not included.
     * 
     * @return The printable representation of the credential. 
     * 
     */
    public String toString() {

        // The password is left out. PoolingKernel writes this string to the log on every
        // connection request.
        StringBuffer str= new StringBuffer();

        str.append("user name=\"");
        str.append(userName);
        str.append("\" ");
        str.append(super.toString());
        
        return(str.toString());
        
    }

}
