/*
 * Converts Short property values to and from decimal text; values outside -32768 to 32767 throw
 * NumberFormatException.
 */
package javax.util.property;

public class ShortPropertyValueConverter implements PropertyValueConverter<Short> {

  @Override
  @SuppressWarnings("boxing")
  public Short parseString(String value) {
    return new Short(value);
  }

  @SuppressWarnings("boxing")
  @Override
  public String toString(Short value) {
    return value.toString();
  }
}
