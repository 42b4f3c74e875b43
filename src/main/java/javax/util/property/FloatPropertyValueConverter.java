/*
 * Converts Float property values; extra digits are rounded to float precision, so 0.123456789 is
 * written back as 0.12345679.
 */
package javax.util.property;

public class FloatPropertyValueConverter implements PropertyValueConverter<Float> {

  @SuppressWarnings("boxing")
  @Override
  public Float parseString(String value) {
    return new Float(value);
  }

  @SuppressWarnings("boxing")
  @Override
  public String toString(Float value) {
    return value.toString();
  }

}
