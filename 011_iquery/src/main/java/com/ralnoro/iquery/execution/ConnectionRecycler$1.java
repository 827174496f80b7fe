/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ralnoro.iquery.execution;

class ConnectionRecycler$1 {
}
