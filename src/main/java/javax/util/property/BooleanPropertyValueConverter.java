/*
 * Converts Boolean property values to and from text.
 */
package javax.util.property;

public class BooleanPropertyValueConverter implements PropertyValueConverter<Boolean> {
  @Override
  public Boolean parseString(String value) throws PropertyException {
    Boolean result = new Boolean(value);
    // new Boolean turns any text other than "true" (in any case) into false, so "yes" becomes
    // false and fails this check, while "FALSE" passes.
    if (!result.toString().equalsIgnoreCase(value)) {
      throw new PropertyException(PropertyPersistenceManager.class,
          "parseString.invalidBooleanValue", value);
    }
    return result;
  }

  @Override
  public String toString(Boolean value) {
    return value.toString();
  }
}
