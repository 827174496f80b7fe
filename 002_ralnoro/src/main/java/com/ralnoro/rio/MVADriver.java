package com.ralnoro.rio;

import com.ralnoro.iom.SAS.IDataService;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class MVADriver implements Driver {

    static { // runs on initial class load
        try {
            // Registration goes through a fresh reflective instance. Any exception or
            // ClassFormatError is swallowed, so class loading never fails, but the driver then
            // stays unregistered.
            DriverManager.registerDriver((Driver) Class.forName("com.ralnoro.rio.MVADriver").newInstance());
        } catch (Exception ex) {}
        // and catch class format errors
        catch (ClassFormatError ee) { }
    }
    public static final int majorVersion = 1;
    public static final int minorVersion = 5;
    /**
     * Name-to-default-value map built from m_driverPropertyInfo, with all keys lower case.
     * createDefaultProperties fills both fields.
     */
    Properties m_driverProperties = null;
    DriverPropertyInfo[] m_driverPropertyInfo = null;

    /**
     * Each Driver must provide a JDBC constructor that takes no arguments.
     *
     * @exception  SQLException if a connection can not be returned
     */
    public MVADriver() throws SQLException {
        // Both connect methods and getPropertyInfo read these tables without null checks, so they
        // must be built here.
        createDefaultProperties();
    }

    /**
     * Attempts to make a database connection to the given URL.
     *
     * @param   String  url of the format
     *          jdbc:sasiom://serverName:port?conParm1=value&conParm=value
     * @param   Properties  driver properties for the connection
     * @return  A Connection to an URL, or null if the URL is not accepted
     * @exception  SQLException if an invalid URL is
     *                          detected
     */
    synchronized public Connection connect(String url, Properties prop)
            throws SQLException {
        MVAConnection con = null;
        Properties conProp = null;
        if (url.length() < 17 || !url.regionMatches(0, "jdbc:sasiom://", 0, 14)) {
            return con;
        }

        // Set any connection params onto the properties, so it can be processed below
        if (prop == null) {
            // When a Properties object is passed, query parameters are written into the caller's
            // object.
            prop = new Properties();
        }
        // Everything after the first '?' is split on '&' into name=value pairs. Only the part
        // before '?' is handed to MVAConnection.
        int paramStart = url.indexOf("?");
        if (paramStart >= 0) {
            String params = url.substring(paramStart + 1, url.length());
            url = url.substring(0, paramStart);
            StringTokenizer st = new StringTokenizer(params, "&", false);
            while (st.hasMoreTokens()) {
                String propString = st.nextToken();
                // a trailing backslash escapes the following '&'
                if ((propString.charAt(propString.length() - 1)) == '\\' && st.hasMoreTokens()) {
                    // Example: "librefs=a\&b" arrives as the tokens "librefs=a\" and "b", which
                    // are joined back into "librefs=a&b".
                    propString = propString.substring(0, propString.length() - 1) + "&" + st.nextToken();
                }
                // The name ends at the first '='; later '=' characters stay in the value. Query
                // parameters replace same-named entries already in the passed properties.
                int pos = propString.indexOf("=");
                if (pos < 1) {
                    MVALocalizedError.throwLocalizedException(30, new Object[] {propString});
                }
                String name = propString.substring(0, pos);
                String value = propString.substring(pos + 1, propString.length());
                prop.put(name, value);
            }
        }

        if (prop != null) {
            // If user is specified, it is the userName
            String user = prop.getProperty("user".toLowerCase());
            if (user != null) {
                prop.put("userName".toLowerCase(), user);
            }
        }

        // Merges defaults and overrides into a new object; the prefix check below runs only after
        // this.
        conProp = updateDriverProperties(prop);

        if (url.regionMatches(0, "jdbc:sasiom://", 0, 14)) {
            con = new MVAConnection(url, conProp);
        }
        return con;
    }

    /**
     * Attempts to make a database connection to a dataservice
     *
     * @param   dataService IDataService
     * @param   info Properties
     * @return  A Connection to a dataservice
     * @exception  SQLException if an invalid dataservice is
     *                          detected
     */
    synchronized public Connection connect(IDataService dataService, Properties info)
            throws SQLException {
        // There is no URL to check here. A null info yields a connection with the defaults only,
        // and a non-null info is modified in place.
        if (info != null) {
            // If user is specified, it is the userName
            String user = info.getProperty("user".toLowerCase());
            if (user != null) {
                info.put("userName".toLowerCase(), user);
            }
        }

        Properties conProp = updateDriverProperties(info);

        return new MVAConnection( dataService, conProp);
    }

    /**
     * Builds the twelve property descriptors, whose order is the order getPropertyInfo returns.
     * Names are lower case so they match the lower-cased keys used everywhere else.
     */
    void createDefaultProperties() {
        m_driverPropertyInfo = new DriverPropertyInfo[12];
        m_driverPropertyInfo[0] = new DriverPropertyInfo("userName".toLowerCase(), "");
        m_driverPropertyInfo[0].description = MVALocalizedError.getString(198);
        m_driverPropertyInfo[1] = new DriverPropertyInfo("password".toLowerCase(), "");
        m_driverPropertyInfo[1].description = MVALocalizedError.getString(199);
        m_driverPropertyInfo[2] = new DriverPropertyInfo("dbms".toLowerCase(), "SQLVIEW ");
        m_driverPropertyInfo[2].description = MVALocalizedError.getString(200);
        m_driverPropertyInfo[3] = new DriverPropertyInfo("dbmsOptions".toLowerCase(), "");
        m_driverPropertyInfo[3].description = MVALocalizedError.getString(201);
        m_driverPropertyInfo[4] = new DriverPropertyInfo("remarks".toLowerCase(), "false");
        m_driverPropertyInfo[4].description = MVALocalizedError.getString(202);
        m_driverPropertyInfo[4].choices = new String[2];
        m_driverPropertyInfo[4].choices[0] = "true";
        m_driverPropertyInfo[4].choices[1] = "false";
        m_driverPropertyInfo[5] = new DriverPropertyInfo("undoPolicyNone".toLowerCase(),
                "true");
        m_driverPropertyInfo[5].description = MVALocalizedError.getString(203);
        m_driverPropertyInfo[5].choices = new String[2];
        m_driverPropertyInfo[5].choices[0] = "true";
        m_driverPropertyInfo[5].choices[1] = "false";
        m_driverPropertyInfo[6] = new DriverPropertyInfo("librefs".toLowerCase(), "");
        m_driverPropertyInfo[6].description = MVALocalizedError.getString(204);
        m_driverPropertyInfo[7] = new DriverPropertyInfo("encryptionPolicy".toLowerCase(),
                "");
        m_driverPropertyInfo[7].description = MVALocalizedError.getString(205);
        m_driverPropertyInfo[7].choices = new String[3];
        m_driverPropertyInfo[7].choices[0] = "none";
        m_driverPropertyInfo[7].choices[1] = "optional";
        m_driverPropertyInfo[7].choices[2] = "required";
        m_driverPropertyInfo[8] = new DriverPropertyInfo("encryptionContent".toLowerCase(),
                "");
        m_driverPropertyInfo[8].description = MVALocalizedError.getString(206);
        m_driverPropertyInfo[8].choices = new String[2];
        m_driverPropertyInfo[8].choices[0] = "all";
        m_driverPropertyInfo[8].choices[1] = "authentication";
        m_driverPropertyInfo[9] = new DriverPropertyInfo("encryptionAlgorithms".toLowerCase(),
                "");
        m_driverPropertyInfo[9].description = MVALocalizedError.getString(207);
        m_driverPropertyInfo[10] = new DriverPropertyInfo("applyFormats".toLowerCase(),
                "false");
        m_driverPropertyInfo[10].description = MVALocalizedError.getString(214);
        m_driverPropertyInfo[11] = new DriverPropertyInfo("rmiurl", "");
        m_driverPropertyInfo[11].description = MVALocalizedError.getString(215);

        m_driverProperties = new Properties();
        // The map is filled from the array, so adding a property only needs a new array slot and a
        // larger array size.
        for (int i = 0; i < m_driverPropertyInfo.length; i++) {
            m_driverProperties.put(m_driverPropertyInfo[i].name, m_driverPropertyInfo[i].value);
        }
    }

    /**
     * Allows the user to override the driver default values. This logic
     * builds a combined properties. That way the other methods can always
     * use all the possible default and overriden properties.
     *
     * @params  Properties of the connect or propertyinfo call
     * @return  updated Properties object
     */
    Properties updateDriverProperties(Properties Overrides) {
        // copy default properties in one by one. Forces all lower case
        Properties newProps = new Properties();
        String name;
        Object value;
        Enumeration enu = m_driverProperties.keys();
        String userNameProp = "userName".toLowerCase();
        while (enu.hasMoreElements()) {
            name = (String) enu.nextElement();
            value = m_driverProperties.get(name);
            newProps.put(name.toLowerCase(), value);
        }

        if (Overrides == null) {
            return newProps;
        }

        enu = Overrides.keys();
        while (enu.hasMoreElements()) {
            name = (String) enu.nextElement();
            value = Overrides.get(name);
            newProps.put(name.toLowerCase(), value);
        }

        // Runs after the merge, so "user" in any case beats an explicit user name. Example:
        // {USER=bob, userName=amy} yields username=bob.
        String user = (String) newProps.get("user".toLowerCase());
        if (user != null) {
            newProps.put(userNameProp, user);

        }

        // "dbms" always has a default, so it is present here and always stored upper case.
        String dbms = (String) newProps.get("dbms".toLowerCase());
        if (dbms != null) {
            newProps.put("dbms".toLowerCase(), dbms.toUpperCase());
        }
        return newProps;
    }

    /** Returns true if the driver thinks that it can open a connection
     *  to the given URL.  
     * @param sUrl
     * @return boolean result of the match
     * @exception  SQLException if a
     *  database access error occurs
     */
    public boolean acceptsURL(String sUrl) throws SQLException {
        // Uses the same length and prefix rules as connect; nothing after the prefix is validated.
        if (sUrl.length() < 17) {
            return false;
        }
        if (sUrl.regionMatches(0, "jdbc:sasiom://", 0, 14)) {
            return true;
        }
        return false;
    }

    /**
     * Gets information about the possible properties for this driver.
     *
     * @param url of the format
     *           jdbc:sasiom://serverName:port?conParm1=value&conParm=value
     * @param info java.util.Properties
     *
     * @return    DriverPropertyInfo[] An array of DriverPropertyInfo objects
     *              describing possible properties. This array may
     *			    be an empty array if no properties are required
     * @see DriverPropertyInfo
     * @exception     SQLException if a
     *  database access error occurs
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
            throws SQLException {
        // Callers get new descriptor objects, but each choices array is the same array held by the
        // defaults.
        DriverPropertyInfo[] propInfo = new DriverPropertyInfo[m_driverPropertyInfo.length];

        // this deep copy is to keep m_driverProperty safe from changes
        for (int i = 0; i < propInfo.length; i++) {
            propInfo[i] = new DriverPropertyInfo(m_driverPropertyInfo[i].name,
                    m_driverPropertyInfo[i].value);
            propInfo[i].choices = m_driverPropertyInfo[i].choices;
            propInfo[i].description = m_driverPropertyInfo[i].description;
            propInfo[i].required = m_driverPropertyInfo[i].required;
        }
        if (info == null) {
            return propInfo;
        }

        // Keys are lower-cased before matching, names with no descriptor are ignored, and url is
        // not consulted.
        Enumeration enu = info.keys();
        while (enu.hasMoreElements()) {
            String name = (String) enu.nextElement();
            String value = (String) info.get(name);
            name = name.toLowerCase();
            for (int i = 0; i < propInfo.length; i++) {
                if (propInfo[i].name.equals(name)) {
                    propInfo[i].value = value;
                    break;
                }
            }
        }
        return propInfo;
    }

    /**
     * The major version of the driver
     */
    public int getMajorVersion() {
        return majorVersion;
    }

    /**
     * The minor version of the driver
     */
    public int getMinorVersion() {
        return minorVersion;
    }

    /**
     * The driver is not a JDBC Compliant driver.
     *
     * @return boolean false
     */
    public boolean jdbcCompliant() {
        return false;
    }

    /**
     * The driver logs through no java.util.logging logger.
     */
    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        throw new java.sql.SQLFeatureNotSupportedException();
    }
}
