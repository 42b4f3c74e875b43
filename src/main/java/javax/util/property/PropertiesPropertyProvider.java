package javax.util.property;

import java.util.Properties;
import java.util.Set;

/**
 * Property provider for {@link Properties} using a specific {@link Properties} instance 
 * to store and retrieve property values. The instance itself is the store: its owner
 * loads and saves it.
 * 
 */
public class PropertiesPropertyProvider implements PropertyProvider {

  /**
   * Held by reference, not copied: values set here show up in the caller's instance.
   */
  private Properties properties;

  /**
   * Creates a property provider giving access to the given {@link Properties} instance.
   * 
   * @param properties the properties instance providing properties
   */
  public PropertiesPropertyProvider(final Properties properties) {
    this.properties = properties;
  }

  @Override
  public String getProperty(final String key) {
    return properties.getProperty(key);
  }

  @Override
  public String getProperty(final String key, final String defaultValue) {
    return properties.getProperty(key, defaultValue);
  }

  @Override
  public void setProperty(final String key, final String value) {
    properties.setProperty(key, value);
  }

  @Override
  public void flush() {
    // nothing to write back, the properties instance is the store
  }

  @Override
  public Set<String> keys() {
    // Holds only entries whose key and value are both strings, including those from the instance's
    // defaults table.
    return properties.stringPropertyNames();
  }
}
