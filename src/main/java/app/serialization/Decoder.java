package app.serialization;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Reads values from the input in sequence. A structure is read through the CompositeDecoder from
 * beginStructure, which endStructure must close. A nullable value should be preceded by
 * decodeNotNullMark.
 */
public interface Decoder {

    /**
     * Decode and return the boolean value from the input.
     */
    boolean decodeBoolean();

    /**
     * Decode and return the byte value from the input.
     */
    byte decodeByte();

    /**
     * Decode and return the short value from the input.
     */
    short decodeShort();

    /**
     * Decode and return the int value from the input.
     */
    int decodeInt();

    /**
     * Decode and return the long value from the input.
     */
    long decodeLong();

    /**
     * Decode and return the float value from the input.
     */
    float decodeFloat();

    /**
     * Decode and return the double value from the input.
     */
    double decodeDouble();

    /**
     * Decode and return the char value from the input.
     */
    char decodeChar();

    /**
     * Decode and return the string value from the input.
     */
    String decodeString();

    /**
     * Decode the enum value and return the index of the corresponding entry.
     */
    int decodeEnum(SerialDescriptor enumDescription);

    /**
     * Returns a decoder for the value of an inline class.
     */
    Decoder decodeInline(SerialDescriptor descriptor);

    /**
     * Returns {@code true} if the current value is not null.
     */
    boolean decodeNotNullMark();

    /**
     * Begin structured decoding of the given {@code descriptor}.
     *
     * @return decoder used to read the structure content.
     */
    CompositeDecoder beginStructure(SerialDescriptor descriptor);

    /**
     * Decode a value by using the given deserializer.
     */
    Object decodeSerializableValue(DeserializationStrategy deserializer);
}
