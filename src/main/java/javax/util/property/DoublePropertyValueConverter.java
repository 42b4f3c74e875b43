/*
 * Converts Double property values using the Double constructor, so text like 1e3 or NaN is
 * accepted.
 */
package javax.util.property;

public class DoublePropertyValueConverter implements PropertyValueConverter<Double> {

  @SuppressWarnings("boxing")
  @Override
  public Double parseString(String value) {
    return new Double(value);
  }

  @SuppressWarnings("boxing")
  @Override
  public String toString(Double value) {
    return value.toString();
  }

}
