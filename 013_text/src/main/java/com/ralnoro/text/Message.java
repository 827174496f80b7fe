package com.ralnoro.text;

import java.text.MessageFormat;

/**
 * Formats a resource pattern whose text is known by a message id. The arguments fill the
 * placeholders {0}, {1}... of the pattern and the id is put in front, so that a message can be
 * traced back to its resource key, e.g. "orb.O001.ex.msg: Unknown protocol: iiop".
 */
public final class Message {

    private Message() {
    }

    public static String format(String pattern, String msgId) {
        return format(pattern, msgId, new Object[0]);
    }

    public static String format(String pattern, String msgId, Object a1) {
        return format(pattern, msgId, new Object[] {a1});
    }

    public static String format(String pattern, String msgId, Object a1, Object a2) {
        return format(pattern, msgId, new Object[] {a1, a2});
    }

    public static String format(String pattern, String msgId, Object[] args) {
        return msgId + ": " + MessageFormat.format(pattern, args);
    }
}
