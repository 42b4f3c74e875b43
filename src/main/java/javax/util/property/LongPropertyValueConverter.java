/*
 * Converts Long property values to and from decimal text; the parser rejects a trailing L suffix.
 */
package javax.util.property;

public class LongPropertyValueConverter implements PropertyValueConverter<Long> {

  @SuppressWarnings("boxing")
  @Override
  public Long parseString(String value) {
    return new Long(value);
  }

  @SuppressWarnings("boxing")
  @Override
  public String toString(Long value) {
    return value.toString();
  }
}
