package app.serialization;

import kotlinx.serialization.internal.o0_2;
import kotlinx.serialization.l_2;

/**
 * {@link CompositeEncoder} encodes the elements of a structure described by a
 * {@link kotlinx.serialization.descriptors.f_2}.
 */
public interface CompositeEncoder  {

    /**
     * Lets the format skip an element whose value equals its default. A false result omits the
     * element.
     */
    boolean shouldEncodeElementDefault(kotlinx.serialization.descriptors.f_2 descriptor, int index);
    Encoder encodeInlineElement(o0_2 descriptor, int index);
    void encodeBooleanElement(kotlinx.serialization.descriptors.f_2 descriptor, int index, boolean value);
    /**
     * Byte, short, char and inline element writes take o0_2 rather than the general descriptor
     * type.
     */
    void encodeByteElement(o0_2 descriptor, int index, byte value);
    void encodeShortElement(o0_2 descriptor, int index, short value);
    /**
     * Argument order differs from the other encode methods: value first, then index, then
     * descriptor.
     */
    void encodeIntElement(int value, int index, kotlinx.serialization.descriptors.f_2 descriptor);
    void encodeLongElement(kotlinx.serialization.descriptors.f_2 descriptor, int index, long value);
    void encodeFloatElement(kotlinx.serialization.descriptors.f_2 descriptor, int index, float value);
    void encodeDoubleElement(kotlinx.serialization.descriptors.f_2 descriptor, int index, double value);
    void encodeCharElement(o0_2 descriptor, int index, char value);
    void encodeStringElement(kotlinx.serialization.descriptors.f_2 descriptor, int index, String value);
    void encodeSerializableElement(kotlinx.serialization.descriptors.f_2 descriptor, int index, l_2 serializer, Object value);
    /**
     * Unlike encodeSerializableElement, this accepts a null value.
     */
    void encodeNullableSerializableElement(kotlinx.serialization.descriptors.f_2 descriptor, int index, l_2 serializer, Object value);
    void endStructure(kotlinx.serialization.descriptors.f_2 descriptor);


    public static final class Companion {
    }
}
