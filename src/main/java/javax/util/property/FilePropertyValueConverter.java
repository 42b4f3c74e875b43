/*
 * Converts File property values to and from path text without checking that the path exists.
 */
package javax.util.property;

import java.io.File;

public class FilePropertyValueConverter implements PropertyValueConverter<File> {

  @Override
  public File parseString(final String value) {
    return new File(value);
  }

  @Override
  public String toString(final File value) {
    return value.toString();
  }
}
