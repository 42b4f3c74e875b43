/*
 * Passes String property values through unchanged; parsing makes a new String copy of the text.
 */
package javax.util.property;

public class StringPropertyValueConverter implements PropertyValueConverter<String> {

  @Override
  public String parseString(String value) {
    return new String(value);
  }

  @Override
  public String toString(String value) {
    return value.toString();
  }
}
