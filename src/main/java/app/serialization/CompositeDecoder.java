/*
 * Declares the reads used inside a structure; this is the type that Decoder.beginStructure
 * returns. Each typed read takes the structure's descriptor and an element index.
 * decodeInlineElement leads back to a plain Decoder, and the two serializable variants also take a
 * deserializer and a previous value. endStructure closes the structure, and the nested Companion
 * class has no members.
 */
package app.serialization;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

/**
 * {@link CompositeDecoder} is a part of {@link Decoder} that is specifically
 * used to decoding classes, e.g. entities, arrays and maps.
 */
public interface CompositeDecoder  {

    /**
     * Signals the end of the currently decoded structure.
     */
    void endStructure(SerialDescriptor descriptor);

    /**
     * Takes only the descriptor and returns an int, the same kind of index that every element read
     * below accepts.
     */
    int decodeElementIndex(SerialDescriptor descriptor);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    byte decodeByteElement(SerialDescriptor descriptor, int index);

    short decodeShortElement(SerialDescriptor descriptor, int index);

    char decodeCharElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    Decoder decodeInlineElement(SerialDescriptor descriptor, int index);

    Object decodeSerializableElement(SerialDescriptor descriptor, int index,
            DeserializationStrategy deserializer, Object previousValue);

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index,
            DeserializationStrategy deserializer, Object previousValue);

    SerializersModule getSerializersModule();

    public static final class Companion {
    }
}
