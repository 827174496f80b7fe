/*
 * Answers JDBC metadata queries for one MVAConnection. A few answers are fixed constants; the
 * product version and the column listing are fetched through the connection's XUtil; the rest
 * throw the shared unsupported exception. Calls that reach the server go through getXUtil, so
 * after the connection is closed they fail with its closed error. getColumns opens the named data
 * set, reads its column info and closes it again, then reshapes each column into a row of an
 * LDAPColumnsResultSet. Type information comes from MVASqlTypesResultSet and needs no server call.
 */
package com.ralnoro.rio;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Database metadata of a driver connection. */
public class MVADatabaseMetaData implements DatabaseMetaData {

    /**
     * Read on each call through getXUtil, getProperties and isReadOnly, so answers follow the
     * connection's current state rather than a snapshot.
     */
    private final MVAConnection m_connection;

    /**
     * Nothing is fetched here; only getDatabaseProductVersion and getColumns contact the server.
     */
    public MVADatabaseMetaData(MVAConnection connection) throws SQLException {
        m_connection = connection;
    }

    /**
     * Delegates to MVAResultSet, so every unsupported metadata call throws the same kind of
     * exception as the rest of the driver.
     */
    static SQLException unsupported() {
        return MVAResultSet.unsupported();
    }

    public Connection getConnection() { return m_connection; }

    /**
     * Asks the server on every call, with no caching. An RMI failure is reported as localized
     * error 31 with the cause.
     */
    public String getDatabaseProductVersion() throws SQLException {
        try {
            return m_connection.getXUtil().getDBMSVersion();
        } catch (RemoteException e) {
            MVALocalizedError.throwLocalizedException(31, null, e);
            // Required because throwLocalizedException is a method call, not a throw statement;
            // this line is reached only if that call returns.
            return null;
        }
    }

    /**
     * Built without a server call, so it does not go through the closed check.
     */
    public ResultSet getTypeInfo() throws SQLException { return new MVASqlTypesResultSet(); }
    /**
     * The name is MVADriver's fully qualified class name. The version string joins the major and
     * minor numbers with a dot, so major 2 and minor 1 would give "2.1".
     */
    public String getDriverName() { return MVADriver.class.getName(); }
    public String getDriverVersion() { return MVADriver.majorVersion + "." + MVADriver.minorVersion; }
    public int getDriverMajorVersion() { return MVADriver.majorVersion; }
    public int getDriverMinorVersion() { return MVADriver.minorVersion; }
    /**
     * Declares JDBC 4.2, however many of the interface's methods actually throw.
     */
    public int getJDBCMajorVersion() { return 4; }
    public int getJDBCMinorVersion() { return 2; }
    /**
     * Returns the username property given to the connection, or null if none was set; the server
     * is not asked.
     */
    public String getUserName() { return m_connection.getProperties().getProperty("username"); }
    public boolean isReadOnly() { return m_connection.isReadOnly(); }
    /**
     * Schemas are called librefs, matching getColumns, which uses its schema argument as the
     * libref of the data set.
     */
    public String getSchemaTerm() { return "libref"; }
    /**
     * Catalogs are not used: the term is empty and the connection's getCatalog returns null.
     */
    public String getCatalogTerm() { return ""; }
    /**
     * A single space is the JDBC value meaning identifier quoting is not supported.
     */
    public String getIdentifierQuoteString() { return " "; }
    /**
     * Matches the connection's fixed auto-commit and TRANSACTION_NONE.
     */
    public boolean supportsTransactions() { return false; }
    public int getDefaultTransactionIsolation() { return Connection.TRANSACTION_NONE; }
    /**
     * Only forward-only is reported as supported; the concurrency check looks at the type alone,
     * so any concurrency passes for forward-only.
     */
    public boolean supportsResultSetType(int type) { return type == ResultSet.TYPE_FORWARD_ONLY; }
    public boolean supportsResultSetConcurrency(int type, int concurrency) { return type == ResultSet.TYPE_FORWARD_ONLY; }
    /**
     * Unwraps only to a type this object already is; any other type throws unsupported.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) return iface.cast(this);
        throw unsupported();
    }
    public boolean isWrapperFor(Class<?> iface) { return iface.isInstance(this); }


    // JDBC methods the driver does not support
    public boolean allProceduresAreCallable() throws java.sql.SQLException {
        // Each method below, apart from getColumns, throws the exception from unsupported(); a
        // tool probing a capability gets an exception rather than false and must be prepared to
        // catch it.
        throw unsupported();
    }
    public boolean allTablesAreSelectable() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * The connection does not keep the URL it was built from, so there is nothing to return here.
     */
    public java.lang.String getURL() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean nullsAreSortedHigh() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean nullsAreSortedLow() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean nullsAreSortedAtStart() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean nullsAreSortedAtEnd() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * The product name throws even though the product version is answered by the server above.
     */
    public java.lang.String getDatabaseProductName() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean usesLocalFiles() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean usesLocalFilePerTable() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Identifier case rules are not reported, so callers cannot learn from here how the server
     * treats case in names passed to getColumns.
     */
    public boolean supportsMixedCaseIdentifiers() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean storesUpperCaseIdentifiers() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean storesLowerCaseIdentifiers() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean storesMixedCaseIdentifiers() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean storesUpperCaseQuotedIdentifiers() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean storesLowerCaseQuotedIdentifiers() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean storesMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Keyword and function lists are not available; a tool has to know the server's SQL dialect on
     * its own.
     */
    public java.lang.String getSQLKeywords() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getNumericFunctions() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getStringFunctions() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getSystemFunctions() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getTimeDateFunctions() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getSearchStringEscape() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getExtraNameCharacters() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsAlterTableWithAddColumn() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsAlterTableWithDropColumn() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsColumnAliasing() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean nullPlusNonNullIsNull() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsConvert() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsConvert(int fromType, int toType) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsTableCorrelationNames() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsDifferentTableCorrelationNames() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsExpressionsInOrderBy() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsOrderByUnrelated() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsGroupBy() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsGroupByUnrelated() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsGroupByBeyondSelect() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsLikeEscapeClause() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsMultipleResultSets() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsMultipleTransactions() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsNonNullableColumns() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsMinimumSQLGrammar() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsCoreSQLGrammar() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsExtendedSQLGrammar() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsANSI92EntryLevelSQL() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsANSI92IntermediateSQL() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsANSI92FullSQL() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsIntegrityEnhancementFacility() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsOuterJoins() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsFullOuterJoins() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsLimitedOuterJoins() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getProcedureTerm() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean isCatalogAtStart() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getCatalogSeparator() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * These schema flags throw even though getColumns does take a libref as its schema argument.
     */
    public boolean supportsSchemasInDataManipulation() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSchemasInProcedureCalls() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSchemasInTableDefinitions() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSchemasInIndexDefinitions() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSchemasInPrivilegeDefinitions() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsCatalogsInDataManipulation() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsCatalogsInProcedureCalls() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsCatalogsInTableDefinitions() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsCatalogsInIndexDefinitions() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsCatalogsInPrivilegeDefinitions() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsPositionedDelete() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsPositionedUpdate() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSelectForUpdate() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsStoredProcedures() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSubqueriesInComparisons() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSubqueriesInExists() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSubqueriesInIns() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSubqueriesInQuantifieds() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsCorrelatedSubqueries() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsUnion() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsUnionAll() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsOpenCursorsAcrossCommit() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsOpenCursorsAcrossRollback() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsOpenStatementsAcrossCommit() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsOpenStatementsAcrossRollback() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * None of the size limits are reported; none of the limits the server may impose is visible
     * here.
     */
    public int getMaxBinaryLiteralLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxCharLiteralLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxColumnNameLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxColumnsInGroupBy() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxColumnsInIndex() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxColumnsInOrderBy() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxColumnsInSelect() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxColumnsInTable() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxConnections() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxCursorNameLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxIndexLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxSchemaNameLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxProcedureNameLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxCatalogNameLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxRowSize() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean doesMaxRowSizeIncludeBlobs() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxStatementLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxStatements() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxTableNameLength() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxTablesInSelect() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getMaxUserNameLength() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Throws instead of answering, although the connection itself accepts TRANSACTION_NONE.
     */
    public boolean supportsTransactionIsolationLevel(int level) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsDataManipulationTransactionsOnly() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean dataDefinitionCausesTransactionCommit() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean dataDefinitionIgnoredInTransactions() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getProcedures(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String procedureNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getProcedureColumns(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String procedureNamePattern, java.lang.String columnNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Tables cannot be listed, so a caller must already know the libref and table name before it
     * can call getColumns.
     */
    public java.sql.ResultSet getTables(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String tableNamePattern, java.lang.String[] types) throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Librefs cannot be listed either, with or without a pattern.
     */
    public java.sql.ResultSet getSchemas() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getCatalogs() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getTableTypes() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * The columns of the data set table in the libref schema (names, not patterns; all columns),
     * in the 18-column layout of LDAPColumnsResultSet: the type is VARCHAR or FLOAT, the type name
     * the format, the remarks the label.
     */
    public java.sql.ResultSet getColumns(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String tableNamePattern, java.lang.String columnNamePattern) throws java.sql.SQLException {
        // Taken first so that a closed connection fails with the connection's closed error before
        // any data set is opened.
        XUtil xUtil = m_connection.getXUtil();
        Object[][] info;
        try {
            // schemaPattern and tableNamePattern are passed straight through as the libref and
            // data set name, so a pattern such as % is not expanded; catalog and the remaining
            // arguments' values are not derived from the caller.
            int instance = xUtil.openDataSet(schemaPattern, tableNamePattern, null, "", 1, 0);
            try {
                // Each row describes one column; below, index 0 is the name, 1 the label, 2 a type
                // code, 3 the length and 4 the format.
                info = xUtil.getColumnInfo(instance);
            } finally {
                // Closed in finally, so the opened instance is released even when reading its
                // column info fails.
                xUtil.close(instance);
            }
        } catch (RemoteException e) {
            // An RMI failure from open, read or close is reported as localized error 62 with the
            // cause; the return below exists for the same reason as in getDatabaseProductVersion.
            MVALocalizedError.throwLocalizedException(62, null, e);
            return null;
        }
        // Raw Vectors, each holding the 18 standard getColumns fields in JDBC order, from
        // TABLE_CAT through IS_NULLABLE.
        java.util.Vector rows = new java.util.Vector();
        for (int i = 0; i < info.length; i++) {
            // Only code 1 counts as character; every other code becomes FLOAT. For example, code 1
            // with length 8 gives VARCHAR with COLUMN_SIZE 8, while code 2 with length 8 gives
            // FLOAT with COLUMN_SIZE 8.
            boolean character = ((Integer) info[i][2]).intValue() == 1;
            // The same length fills both COLUMN_SIZE and CHAR_OCTET_LENGTH, for numeric columns
            // too.
            Integer length = (Integer) info[i][3];
            // DECIMAL_DIGITS is 0 and NUM_PREC_RADIX is 10 for every column. Each column is
            // reported nullable with IS_NULLABLE "YES", and ORDINAL_POSITION is i + 1, so the
            // first column is 1.
            rows.add(new java.util.Vector(java.util.Arrays.asList(null, schemaPattern, tableNamePattern, info[i][0], Integer.valueOf(character ? java.sql.Types.VARCHAR : java.sql.Types.FLOAT), info[i][4],
                length, null, Integer.valueOf(0), Integer.valueOf(10), Integer.valueOf(DatabaseMetaData.columnNullable), info[i][1], null, null, null, length, Integer.valueOf(i + 1), "YES")));
        }
        // Rows stay in the order getColumnInfo returned them; no sorting or filtering is applied.
        return new LDAPColumnsResultSet(rows);
    }
    /**
     * Privilege queries throw; access rights are not exposed through metadata.
     */
    public java.sql.ResultSet getColumnPrivileges(java.lang.String catalog, java.lang.String schema, java.lang.String table, java.lang.String columnNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getTablePrivileges(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String tableNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getBestRowIdentifier(java.lang.String catalog, java.lang.String schema, java.lang.String table, int scope, boolean nullable) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getVersionColumns(java.lang.String catalog, java.lang.String schema, java.lang.String table) throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * No key or index information is exposed; callers needing it must find it another way.
     */
    public java.sql.ResultSet getPrimaryKeys(java.lang.String catalog, java.lang.String schema, java.lang.String table) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getImportedKeys(java.lang.String catalog, java.lang.String schema, java.lang.String table) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getExportedKeys(java.lang.String catalog, java.lang.String schema, java.lang.String table) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getCrossReference(java.lang.String parentCatalog, java.lang.String parentSchema, java.lang.String parentTable, java.lang.String foreignCatalog, java.lang.String foreignSchema, java.lang.String foreignTable) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getIndexInfo(java.lang.String catalog, java.lang.String schema, java.lang.String table, boolean unique, boolean approximate) throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Result set visibility and change detection are not reported, although only forward-only
     * result sets are listed as supported.
     */
    public boolean ownUpdatesAreVisible(int type) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean ownDeletesAreVisible(int type) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean ownInsertsAreVisible(int type) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean othersUpdatesAreVisible(int type) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean othersDeletesAreVisible(int type) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean othersInsertsAreVisible(int type) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean updatesAreDetected(int type) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean deletesAreDetected(int type) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean insertsAreDetected(int type) throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Batch support is not reported either way; callers must catch the exception to find out.
     */
    public boolean supportsBatchUpdates() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getUDTs(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String typeNamePattern, int[] types) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsSavepoints() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsNamedParameters() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsMultipleOpenResults() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsGetGeneratedKeys() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getSuperTypes(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String typeNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getSuperTables(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String tableNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getAttributes(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String typeNamePattern, java.lang.String attributeNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Holdability queries throw, although the connection itself reports HOLD_CURSORS_OVER_COMMIT.
     */
    public boolean supportsResultSetHoldability(int holdability) throws java.sql.SQLException {
        throw unsupported();
    }
    public int getResultSetHoldability() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Numeric database versions throw; only the string from getDatabaseProductVersion is
     * available.
     */
    public int getDatabaseMajorVersion() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getDatabaseMinorVersion() throws java.sql.SQLException {
        throw unsupported();
    }
    public int getSQLStateType() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean locatorsUpdateCopy() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsStatementPooling() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Row identifiers are not exposed.
     */
    public java.sql.RowIdLifetime getRowIdLifetime() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Same as the no-argument getSchemas: librefs cannot be listed.
     */
    public java.sql.ResultSet getSchemas(java.lang.String catalog, java.lang.String schemaPattern) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Functions and their columns cannot be listed.
     */
    public java.sql.ResultSet getFunctions(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String functionNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getFunctionColumns(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String functionNamePattern, java.lang.String columnNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * Pseudo columns are not reported, and neither is whether generated keys are always returned.
     */
    public java.sql.ResultSet getPseudoColumns(java.lang.String catalog, java.lang.String schemaPattern, java.lang.String tableNamePattern, java.lang.String columnNamePattern) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException {
        throw unsupported();
    }
}
