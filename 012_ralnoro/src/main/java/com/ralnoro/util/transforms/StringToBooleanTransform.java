package com.ralnoro.util.transforms;

/** Reads "true", "t", "yes", "y" or "1" (any case, blanks ignored) as TRUE and anything else as FALSE. */
public class StringToBooleanTransform implements TransformInterface {

    public static final StringToBooleanTransform defaultInstance = new StringToBooleanTransform();

    public Object transform(Object value) {
        if (value == null) {
            return Boolean.FALSE;
        }
        String s = value.toString().trim().toLowerCase(java.util.Locale.ROOT);
        return Boolean.valueOf(s.equals("true") || s.equals("t") || s.equals("yes") || s.equals("y") || s.equals("1"));
    }
}
