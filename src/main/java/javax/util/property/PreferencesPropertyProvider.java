package javax.util.property;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Property provider for {@link Preferences} using a specific {@link Preferences} instance 
 * to store and retrieve property values.
 * 
 */
public class PreferencesPropertyProvider implements PropertyProvider {

  /**
   * All reads and writes go to this single node, never to its children.
   */
  private Preferences preferences;

  /**
   * Creates a property provider giving access to the given {@link Preferences} instance.
   * 
   * @param preferences the preferences instance providing properties
   */
  public PreferencesPropertyProvider(final Preferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public String getProperty(final String key) {
    // A null default makes an absent key come back as null, as PropertyProvider requires.
    return preferences.get(key, null);
  }

  @Override
  public String getProperty(final String key, final String defaultValue) {
    return preferences.get(key, defaultValue);
  }

  @Override
  public void setProperty(final String key, final String value) {
    // Keys longer than 80 characters or values longer than 8192 throw IllegalArgumentException,
    // and a null value throws NullPointerException. The write is only guaranteed persistent after
    // flush.
    preferences.put(key, value);
  }

  @Override
  public void flush() throws PropertyProviderException {
    try {
      preferences.flush();
    } catch (final BackingStoreException e) {
      // The node path is the message argument, so the failing node can be identified.
      throw new PropertyProviderException(e, PreferencesPropertyProvider.class, "error.flush",
          preferences.absolutePath());
    }
  }

  @Override
  public Set<String> keys() throws PropertyProviderException {
    LinkedHashSet<String> result = null;
    try {
      // Lists only this node's own keys. The LinkedHashSet keeps the order the backing store
      // returns.
      String[] keys = preferences.keys();
      result = new LinkedHashSet<String>(keys.length);
      for (String key : keys) {
        result.add(key);
      }
    } catch (final BackingStoreException e) {
      throw new PropertyProviderException(e, PreferencesPropertyProvider.class, "error.keys",
          preferences.absolutePath());
    }
    return result;
  }
}
