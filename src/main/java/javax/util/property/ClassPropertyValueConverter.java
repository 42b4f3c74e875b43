/*
 * Converts Class property values to and from fully qualified names, loading them with
 * Class.forName.
 */
package javax.util.property;

public class ClassPropertyValueConverter implements PropertyValueConverter<Class<?>> {

  @Override
  public Class parseString(String value) throws PropertyException {
    Class result = null;
    try {
      // An unknown name comes back as a PropertyException keyed parseString.invalidClassValue.
      result = Class.forName(value);
    } catch (ClassNotFoundException e) {
      throw new PropertyException(e, PropertyPersistenceManager.class,
          "parseString.invalidClassValue", value);
    }
    return result;
  }

  @Override
  public String toString(Class<?> value) {
    return value.getName();
  }

}
