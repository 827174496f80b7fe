/*
 * Declares user administration: account search and lookups, policy membership, user records as
 * JDOM elements, preferences, bulk loading from a document, password rules and licence counts.
 * Most methods throw SecurityRealmException on store failures; updateUser and validatePassword can
 * also throw ValidationException, a LoginException subtype. SecurityRealmLoginModule reaches an
 * implementation through UserManagerUtil and reads the policies through findPoliciesByUsername.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import java.util.List;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;

public interface UserManagerLocal {
  PagingResults findAccounts(String retrievalType, String pattern, boolean active, boolean inactive, boolean retired,
        int pageSize, int page, String sortBy, String sortDirection) throws SecurityRealmException;

  Account findAccountByUsername(String username) throws SecurityRealmException;

  String[] findAllUsernames() throws SecurityRealmException;

  String[] findCurrentUsernames() throws SecurityRealmException;

  String[] findUsernamesByStatus(String status) throws SecurityRealmException;

  String[] findUsernamesByPolicy(String policy) throws SecurityRealmException;

  String[] findPoliciesByUsername(String username) throws SecurityRealmException;

  Document getPolicies() throws SecurityRealmException;

  void setPolicyMembers(String policy, String[] usernames) throws SecurityRealmException;

  boolean userExists(String username) throws SecurityRealmException;

  Element getUser(String username) throws SecurityRealmException;

  void updateUser(Element user) throws SecurityRealmException, ValidationException;

  void setUserPolicies(String username, String[] policies) throws SecurityRealmException;

  Properties getPreferences(String username) throws SecurityRealmException;

  void setPreferences(String username, Properties preferences) throws SecurityRealmException;

  /**
   * This returns a raw List with one UserLoadResult for each user element of the document.
   */
  List createUsers(Document users) throws SecurityRealmException;

  Element getUserXML() throws SecurityRealmException;

  /**
   * The email argument is part of the signature but is not required to be non-null.
   */
  void validatePassword(String username, String password, String firstname, String lastname, String email)
        throws ValidationException;

  String[] getPasswordRules();

  int getCurrentLicensedUsers() throws SecurityRealmException;

  int getMaxLicensedUsers();

  String getMaxLicensedUsersString();

  /**
   * remove is a lifecycle hook; UserManagerBean does nothing in it.
   */
  void remove();
}
