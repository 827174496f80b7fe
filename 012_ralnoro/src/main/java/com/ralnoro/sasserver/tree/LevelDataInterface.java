package com.ralnoro.sasserver.tree;

/**
 * Marks a tree model whose nodes are built from rows that carry a level, an index and a text
 * column.
 */
public interface LevelDataInterface {
}
