package com.ralnoro.ibiomatics.framework.remote;

import java.io.Serializable;
import java.util.UUID;

/**
 * Names one server proxy held by a servlet application. Two tokens are equal when they carry the
 * same id, so a token still names its server proxy after it has been sent and read back.
 */
public final class Token implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String id = UUID.randomUUID().toString();

    public boolean equals(Object o)
    {
	return o instanceof Token && id.equals(((Token) o).id);
    }

    public int hashCode()
    {
	return id.hashCode();
    }

    public String toString()
    {
	return id;
    }
}
