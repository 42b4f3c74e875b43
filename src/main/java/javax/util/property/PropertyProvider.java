package javax.util.property;

import java.util.Set;

/**
 * Provides access to a persistent property store e.g. 
 * a {@link Properties} file or {@link Preferences} store.
 * 
 */
public interface PropertyProvider {

  /**
   * Finds the property with the given key and returns its value.
   * If the property can not be found <code>null</code> is returned.
   * 
   * @param key the unique key presently in use
   * @return the value associated with this key
   * 
   * @throws PropertyProviderException indicating errors retrieving the property for any reason
   */
  String getProperty(String key) throws PropertyProviderException;

  /**
   * Finds the property with the given key and returns its value.
   * If the property can not be found the default value is returned.
   * 
   * @param key the unique key presently in use
   * @param defaultValue the desired default value if none can be found
   * @return the value associated with this key
   * 
   * @throws PropertyProviderException indicating errors retrieving the property for any reason
   */
  String getProperty(String key, String defaultValue) throws PropertyProviderException;

  /**
   * Sets the property with the given key to the given value.
   * 
   * @param key the unique key presently in use
   * @param value the property value
   * 
   * @throws PropertyProviderException indicating errors setting the property for any reason
   */
  void setProperty(String key, String value) throws PropertyProviderException;

  /**
   * 
   * @return the property keys present in this store
   * 
   * @throws PropertyProviderException indicating errors retrieving the property for any reason
   */
  Set<String> keys() throws PropertyProviderException;

  /**
   * Flushes the buffered properties to the underlying store
   * 
   * @throws PropertyProviderException indicating errors retrieving the property for any reason
   */
  void flush() throws PropertyProviderException;
}
