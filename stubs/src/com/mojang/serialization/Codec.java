// DataFixerUpper stand-in: turns a value into saved data and back.
package com.mojang.serialization;

public interface Codec<A> {
    /**
     * DataFixerUpper's Codec works through DynamicOps and DataResult; this one does not.
     */
    Object encode(A value);

    A decode(Object data);
}
