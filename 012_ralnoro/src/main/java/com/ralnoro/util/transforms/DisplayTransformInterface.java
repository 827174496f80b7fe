package com.ralnoro.util.transforms;

/** Something that shows its values through a transform. */
public interface DisplayTransformInterface {

    TransformInterface getDisplayTransform();
}
