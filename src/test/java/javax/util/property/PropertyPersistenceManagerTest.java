/*
 * Exercises each source and target PropertyPersistenceManager offers: properties streams, XML
 * properties, system properties, Preferences and a PropertiesPropertyProvider. It also covers the
 * registry of extra converter providers. Most tests store or build a Settings object, load into a
 * fresh one and compare all three fields through assertSettings. Tests that touch global state
 * undo it in finally blocks, so later tests see none of it. That state is system properties, the
 * user preference tree and the converter registry.
 */
package javax.util.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;
import java.util.prefs.Preferences;

import org.junit.Test;

/**
 * The sources and providers that fields are loaded from and stored to.
 */
public class PropertyPersistenceManagerTest {

  enum Mode { FAST, SAFE }

  /**
   * host uses an explicit key and port the derived default key. mode falls back to SAFE when its
   * key is missing.
   */
  static class Settings {
    @Property(key = "test.host")
    String host;

    @Property
    int port;

    @Property(key = "test.mode", defaultValue = "SAFE")
    Mode mode;
  }

  static class Holder {
    @Property(key = "test.owner")
    static String owner;

    @Property(key = "test.instance")
    String instance;
  }

  /**
   * UUID has no built-in converter, so loading this class needs the provider registered in the
   * converter test.
   */
  static class WithId {
    @Property(key = "test.id")
    UUID id;
  }

  /**
   * The default key is the field's declaring class name, a dot and the field name. For a nested
   * class getName uses '$', giving
   * "javax.util.property.PropertyPersistenceManagerTest$Settings.port".
   */
  private static final String PORT_KEY = Settings.class.getName() + ".port";

  private static Settings settings(final String host, final int port, final Mode mode) {
    Settings result = new Settings();
    result.host = host;
    result.port = port;
    result.mode = mode;
    return result;
  }

  private static void assertSettings(final Settings expected, final Settings actual) {
    assertEquals(expected.host, actual.host);
    assertEquals(expected.port, actual.port);
    assertEquals(expected.mode, actual.mode);
  }

  @Test
  public void loadsFromPropertiesStreamWithDefaultKeyAndDefaultValue() throws Exception {
    // There is no test.mode line, so mode must come from its default value SAFE.
    String text = "test.host=example.org\n" + PORT_KEY + "=8080\n";
    Settings loaded = new Settings();
    PropertyPersistenceManager.initializeFromInputStream(
        new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)), loaded);
    assertSettings(settings("example.org", 8080, Mode.SAFE), loaded);
  }

  @Test
  public void missingKeyWithoutDefaultIsNamed() {
    // Only host is given, and port has neither an entry nor a default, so loading stops with the
    // derived key named in the message.
    MissingPropertyException e = assertThrows(MissingPropertyException.class,
        () -> PropertyPersistenceManager.initializeFromInputStream(
            new ByteArrayInputStream("test.host=example.org".getBytes(StandardCharsets.ISO_8859_1)),
            new Settings()));
    assertEquals("The required property \"" + PORT_KEY + "\" is missing and has no default value.",
        e.getMessage());
  }

  @Test
  public void storesAndLoadsXMLProperties() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Settings stored = settings("example.org", 8080, Mode.FAST);
    PropertyPersistenceManager.storeToXMLProperties(new PropertiesPropertyProvider(new Properties()),
        out, stored);
    // Enums are written by constant name.
    assertTrue(out.toString("UTF-8").contains("<entry key=\"test.mode\">FAST</entry>"));
    Settings loaded = new Settings();
    PropertyPersistenceManager.initializeFromXMLProperties(new ByteArrayInputStream(out.toByteArray()),
        loaded);
    assertSettings(stored, loaded);
  }

  @Test
  public void storesAndLoadsSystemProperties() throws Exception {
    // System properties are global to the JVM, hence the finally that clears all three keys.
    try {
      PropertyPersistenceManager.storeToSystemProperties(settings("example.org", 8080, Mode.FAST));
      assertEquals("8080", System.getProperty(PORT_KEY));
      // Set after storing, so the load must read the current system property rather than the
      // stored value.
      System.setProperty("test.host", "changed.org");
      Settings loaded = new Settings();
      PropertyPersistenceManager.initializeFromSystemProperties(loaded);
      assertSettings(settings("changed.org", 8080, Mode.FAST), loaded);
    } finally {
      System.clearProperty("test.host");
      System.clearProperty(PORT_KEY);
      System.clearProperty("test.mode");
    }
  }

  @Test
  public void storesAndLoadsPreferences() throws Exception {
    // A dedicated node under the user root; removeNode in the finally deletes it together with
    // everything stored in it.
    Preferences preferences = Preferences.userRoot().node("javax-util-property-test");
    try {
      Settings stored = settings("example.org", 8080, Mode.FAST);
      PropertyPersistenceManager.storeToPreferences(preferences, stored);
      assertEquals("example.org", preferences.get("test.host", null));
      Settings loaded = new Settings();
      PropertyPersistenceManager.initializeFromPreferences(preferences, loaded);
      assertSettings(stored, loaded);
    } finally {
      preferences.removeNode();
    }
  }

  @Test
  public void storesAndLoadsThroughPropertiesProvider() throws Exception {
    Properties properties = new Properties();
    PropertiesPropertyProvider provider = new PropertiesPropertyProvider(properties);
    Settings stored = settings("example.org", 8080, Mode.FAST);
    PropertyPersistenceManager.store(provider, stored);
    assertEquals("FAST", properties.getProperty("test.mode"));
    assertEquals(properties.stringPropertyNames(), provider.keys());
    // Three keys: test.host, the derived port key and test.mode.
    assertEquals(3, provider.keys().size());
    assertNull(provider.getProperty("test.absent"));
    assertEquals("fallback", provider.getProperty("test.absent", "fallback"));
    provider.setProperty("test.host", "changed.org");
    // flush writes nothing here, because the Properties object is itself the store.
    provider.flush();
    Settings loaded = new Settings();
    PropertyPersistenceManager.initialize(provider, loaded);
    assertSettings(settings("changed.org", 8080, Mode.FAST), loaded);
  }

  @Test
  public void classTargetFillsOnlyStaticFields() throws Exception {
    Properties properties = new Properties();
    properties.setProperty("test.owner", "operations");
    // A Class is given as the target instead of an instance, so only the static owner field has
    // somewhere to go.
    PropertyPersistenceManager.initialize(new PropertiesPropertyProvider(properties), Holder.class);
    assertEquals("operations", Holder.owner);
  }

  @Test
  public void ownConverterProviderServesTypeTheDefaultsLack() throws Exception {
    PropertyValueConverterProvider uuids = new PropertyValueConverterProvider() {
      @Override
      public <T> PropertyValueConverter<?> getConverterFor(final Class<T> fieldType) {
        // Serves UUID only and returns null for every other field type.
        return fieldType != UUID.class ? null : new PropertyValueConverter<UUID>() {
          @Override
          public UUID parseString(final String value) {
            return UUID.fromString(value);
          }

          @Override
          public String toString(final UUID value) {
            return value.toString();
          }
        };
      }
    };
    Properties properties = new Properties();
    UUID id = UUID.randomUUID();
    properties.setProperty("test.id", id.toString());
    WithId loaded = new WithId();
    PropertyPersistenceManager.addPropertyValueConverterProvider(uuids);
    try {
      // A second registration of the same provider is rejected.
      assertThrows(IllegalArgumentException.class,
          () -> PropertyPersistenceManager.addPropertyValueConverterProvider(uuids));
      PropertyPersistenceManager.initialize(new PropertiesPropertyProvider(properties), loaded);
      assertEquals(id, loaded.id);
    } finally {
      // Removed in the finally, so the global registry is back to its defaults even when an
      // assertion fails.
      PropertyPersistenceManager.removePropertyValueConverterProvider(uuids);
    }
    assertThrows(IllegalArgumentException.class,
        () -> PropertyPersistenceManager.removePropertyValueConverterProvider(uuids));
    // With the provider gone, UUID fields are unsupported again.
    assertThrows(UnsupportedPropertyTypeException.class,
        () -> PropertyPersistenceManager.initialize(new PropertiesPropertyProvider(properties),
            new WithId()));
  }
}
