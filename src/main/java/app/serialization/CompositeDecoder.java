package app.serialization;

import kotlinx.serialization.internal.o0_2;

/**
 * {@link CompositeDecoder} is a part of {@link Decoder} that is specifically
 * used to decoding classes, e.g. entities, arrays and maps.
 */
public interface CompositeDecoder  {

    /**
     * Signals the end of the currently decoded structure.
     */
    void endStructure(kotlinx.serialization.descriptors.f_2 descriptor);

    /**
     * Returns the index of the next element to read. The reading loop runs until this reports the
     * end of the structure.
     */
    int decodeElementIndex(kotlinx.serialization.descriptors.f_2 descriptor);

    boolean decodeBooleanElement(kotlinx.serialization.descriptors.f_2 descriptor, int index);

    /**
     * Byte, short, char and inline element reads take o0_2 rather than the general descriptor type
     * used by the other reads.
     */
    byte decodeByteElement(o0_2 descriptor, int index);

    short decodeShortElement(o0_2 descriptor, int index);

    char decodeCharElement(o0_2 descriptor, int index);

    int decodeIntElement(kotlinx.serialization.descriptors.f_2 descriptor, int index);

    float decodeFloatElement(kotlinx.serialization.descriptors.f_2 descriptor, int index);

    long decodeLongElement(kotlinx.serialization.descriptors.f_2 descriptor, int index);

    double decodeDoubleElement(kotlinx.serialization.descriptors.f_2 descriptor, int index);

    String decodeStringElement(kotlinx.serialization.descriptors.f_2 descriptor, int index);

    Decoder decodeInlineElement(o0_2 descriptor, int index);

    /**
     * previousValue is a value already decoded for this index, if any, which the deserializer may
     * build on. The nullable variant may also return null.
     */
    Object decodeSerializableElement(kotlinx.serialization.descriptors.f_2 descriptor, int index,
            kotlinx.serialization.a_2 deserializer, Object previousValue);

    Object decodeNullableSerializableElement(kotlinx.serialization.descriptors.f_2 descriptor, int index,
            kotlinx.serialization.a_2 deserializer, Object previousValue);

    kotlinx.serialization.modules.c_2 getSerializersModule();

    public static final class Companion {
    }
}
