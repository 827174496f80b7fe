/*
 * Carries one change notice from a PFDModel to its listeners: the source is the model, type is one
 * of the codes below, and the rest are optional details. PFDModel passes a null property and
 * object in its own calls and sets primitive only for some single-primitive changes.
 */
package com.ralnoro.graphics.components.pfd;

import java.util.EventObject;

public class PFDModelEvent extends EventObject {
    public static final int LAYER_ADDED = 0;
    public static final int LAYER_REMOVED = 1;
    public static final int LAYER_REMOVED_ALL = 2;
    public static final int LAYER_CHANGED = 3;
    public static final int PRIMITIVE_ADDED = 4;
    public static final int PRIMITIVE_REMOVED = 5;
    public static final int PRIMITIVE_REMOVED_ALL = 6;
    public static final int PRIMITIVE_CHANGED = 7;
    public static final int PRIMITIVE_ORDER_CHANGED = 8;
    public static final int MODIFIABLE_CHANGED = 9;
    /**
     * PFDModel can fire this right after another event for the same add or removal.
     */
    public static final int MODEL_SIZE_CHANGED = 10;
    private int type;
    private String property;
    private PFDPrimitive primitive;
    private Object object;

    public PFDModelEvent(PFDModel model, int type, String property, PFDPrimitive primitive, Object obj) {
        super(model);
        this.type = type;
        this.property = property;
        this.primitive = primitive;
        object = obj;
    }

    public int getType() {
        return type;
    }

    public String getProperty() {
        return property;
    }

    public PFDPrimitive getPrimitive() {
        return primitive;
    }

    public Object getObject() {
        return object;
    }
}
