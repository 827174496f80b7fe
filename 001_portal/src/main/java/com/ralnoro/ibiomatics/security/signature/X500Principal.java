/*
 * Parses the principal's RFC 2253 name once, and returns the value of the first part of a given
 * type, or null when there is none.
 */
package com.ralnoro.ibiomatics.security.signature;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/** The parts (CN, O, OU) of an X.500 distinguished name. */
public class X500Principal {
  private final LdapName name;

  public X500Principal(javax.security.auth.x500.X500Principal principal) throws InvalidNameException {
    name = new LdapName(principal.getName());
  }

  public String getCN() { return part("CN"); }
  public String getO() { return part("O"); }
  public String getOU() { return part("OU"); }

  private String part(String type) {
    // LdapName lists its parts right to left, so in CN=a,OU=x,OU=y the OU found is y.
    for (Rdn rdn : name.getRdns()) if (rdn.getType().equalsIgnoreCase(type)) return rdn.getValue().toString();
    return null;
  }
}
