/*
 * Converts URL property values to and from their external text form.
 */
package javax.util.property;

import java.net.MalformedURLException;
import java.net.URL;

public class URLPropertyValueConverter implements PropertyValueConverter<URL> {
  @Override
  public URL parseString(String value) throws PropertyException {
    URL result = null;
    try {
      // Text without a known protocol, such as a bare host name, comes back as a PropertyException
      // keyed parseString.invalidURLValue.
      result = new URL(value);
    } catch (MalformedURLException e) {
      throw new PropertyException(e, PropertyPersistenceManager.class,
          "parseString.invalidURLValue", value);
    }
    return result;
  }

  @Override
  public String toString(URL value) {
    return value.toString();
  }

}
