package com.ralnoro.table;

/**
 * A table that gives fixed information about its columns, by name.
 */
public interface StaticColumnInfoInterface {
}
