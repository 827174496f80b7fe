package com.ralnoro.models;

/**
 * Hints that a cache may pass to its secondary cache about how it is read. The caches here read
 * in ranges and carry no hints of their own.
 */
public class BufferHints {
}
