/*
 * Reads the properties file named by the first argument into the annotated fields of a new
 * instance and prints each field. It then writes the same values as XML properties to standard
 * output. Loading is given both the instance and its class. Storing uses a fresh, empty Properties
 * provider, so the output holds only values taken from the fields.
 */
import java.awt.Color;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import javax.util.property.PropertiesPropertyProvider;
import javax.util.property.Property;
import javax.util.property.PropertyPersistenceManager;

/**
 * Loads a settings file into fields marked with {@link Property}, prints them and
 * writes them back as XML properties.
 */
public class SettingsExample {

  enum Mode { FAST, SAFE }

  @Property(key = "server.host")
  private String host;

  @Property
  private int port;

  /**
   * Used when the file has no entry for this field's key.
   */
  @Property(defaultValue = "30")
  private long timeoutSeconds;

  @Property
  private Mode mode;

  @Property
  private Color background;

  @Property
  private static String owner;

  public static void main(final String[] args) throws Exception {
    SettingsExample settings = new SettingsExample();
    // Without a first argument, args[0] throws ArrayIndexOutOfBoundsException before anything is
    // read.
    try (InputStream in = new FileInputStream(args[0])) {
      PropertyPersistenceManager.initializeFromInputStream(in, settings, SettingsExample.class);
    }
    System.out.println("host: " + settings.host);
    System.out.println("port: " + settings.port);
    System.out.println("timeoutSeconds: " + settings.timeoutSeconds);
    System.out.println("mode: " + settings.mode);
    System.out.println("background: " + settings.background);
    System.out.println("owner: " + owner);
    PropertyPersistenceManager.storeToXMLProperties(new PropertiesPropertyProvider(new Properties()),
        System.out, settings, SettingsExample.class);
  }
}
