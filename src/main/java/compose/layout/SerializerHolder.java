package compose.layout;

import serialization.Serializer;

public final class SerializerHolder {
    /**
     * Always returns the shared INSTANCE; no new serializer is built.
     */
    public final Serializer serializer() {
        return LayoutWithVariablesSerializer.INSTANCE;
    }
}
