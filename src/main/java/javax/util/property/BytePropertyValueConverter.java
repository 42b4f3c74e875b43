/*
 * Converts Byte property values to and from decimal text; text outside -128 to 127 throws
 * NumberFormatException.
 */
package javax.util.property;

public class BytePropertyValueConverter implements PropertyValueConverter<Byte> {

  @SuppressWarnings("boxing")
  @Override
  public Byte parseString(String value) {
    return new Byte(value);
  }

  @SuppressWarnings("boxing")
  @Override
  public String toString(Byte value) {
    return value.toString();
  }
}
