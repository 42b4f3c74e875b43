/*
 * Converts Integer property values to and from decimal text; values beyond the int range throw
 * NumberFormatException.
 */
package javax.util.property;

public class IntegerPropertyValueConverter implements PropertyValueConverter<Integer> {

  @SuppressWarnings("boxing")
  @Override
  public Integer parseString(String value) {
    return new Integer(value);
  }

  @SuppressWarnings("boxing")
  @Override
  public String toString(Integer value) {
    return value.toString();
  }
}
