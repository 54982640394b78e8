/*
 * Declares the writes for a structure's elements. Each takes the descriptor, the element index and
 * the value, except encodeIntElement, which takes them in reverse order.
 * shouldEncodeElementDefault answers per element, encodeInlineElement returns a kotlinx Encoder
 * rather than an app type, and endStructure finishes the structure.
 */
package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.SerializationStrategy;

/**
 * {@link CompositeEncoder} encodes the elements of a structure described by a
 * {@link SerialDescriptor}.
 */
public interface CompositeEncoder  {

    boolean shouldEncodeElementDefault(SerialDescriptor descriptor, int index);
    Encoder encodeInlineElement(SerialDescriptor descriptor, int index);
    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);
    void encodeByteElement(SerialDescriptor descriptor, int index, byte value);
    void encodeShortElement(SerialDescriptor descriptor, int index, short value);
    /**
     * Parameters run value, index, descriptor, opposite to every sibling method. Because value and
     * index are both int, swapping them raises no compile error, so callers must check the order.
     */
    void encodeIntElement(int value, int index, SerialDescriptor descriptor);
    void encodeLongElement(SerialDescriptor descriptor, int index, long value);
    void encodeFloatElement(SerialDescriptor descriptor, int index, float value);
    void encodeDoubleElement(SerialDescriptor descriptor, int index, double value);
    void encodeCharElement(SerialDescriptor descriptor, int index, char value);
    void encodeStringElement(SerialDescriptor descriptor, int index, String value);
    void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value);
    void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value);
    void endStructure(SerialDescriptor descriptor);


    public static final class Companion {
    }
}
