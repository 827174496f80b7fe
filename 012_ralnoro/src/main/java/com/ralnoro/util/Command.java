package com.ralnoro.util;

/** An action run on a target, e.g. a login step run on a connection before it opens. */
public interface Command {

    void execute(Object target);
}
