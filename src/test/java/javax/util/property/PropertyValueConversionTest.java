/*
 * Loads one value for every type the default converters cover, plus an enum, stores them back and
 * expects the identical text. It then checks the errors for values that fail to parse, an
 * unsupported field type, a null field on store and unreadable streams. The single-field classes
 * all use the key "value". That lets loadFails put one bad string under that key, drive any of
 * them and return the PropertyException for message checks.
 */
package javax.util.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Test;

/**
 * Each default converter and enums to text and back, and the errors told in words.
 */
public class PropertyValueConversionTest {

  enum Mode { FAST, SAFE }

  static class AllTypes {
    @Property(key = "string") String string;
    @Property(key = "int") int intValue;
    @Property(key = "boolean") boolean booleanValue;
    @Property(key = "long") long longValue;
    @Property(key = "float") float floatValue;
    @Property(key = "double") double doubleValue;
    @Property(key = "byte") byte byteValue;
    @Property(key = "short") short shortValue;
    @Property(key = "char") char charValue;
    @Property(key = "Integer") Integer integerObject;
    @Property(key = "Boolean") Boolean booleanObject;
    @Property(key = "Long") Long longObject;
    @Property(key = "Float") Float floatObject;
    @Property(key = "Double") Double doubleObject;
    @Property(key = "Byte") Byte byteObject;
    @Property(key = "Short") Short shortObject;
    @Property(key = "Character") Character characterObject;
    @Property(key = "Class") Class<?> type;
    @Property(key = "Color") Color color;
    @Property(key = "URL") URL url;
    @Property(key = "File") File file;
    @Property(key = "enum") Mode mode;
  }

  static class StringValue { @Property(key = "value") String value; }
  static class BooleanValue { @Property(key = "value") boolean value; }
  static class CharValue { @Property(key = "value") char value; }
  static class ClassValue { @Property(key = "value") Class<?> value; }
  static class URLValue { @Property(key = "value") URL value; }
  static class IntValue { @Property(key = "value") int value; }
  static class EnumValue { @Property(key = "value") Mode value; }
  /**
   * StringBuilder has no converter, so loading it must fail with UnsupportedPropertyTypeException.
   */
  static class UnsupportedValue { @Property(key = "value") StringBuilder value; }

  private static PropertyException loadFails(final Object target, final String value) {
    Properties properties = new Properties();
    properties.setProperty("value", value);
    return assertThrows(PropertyException.class,
        () -> PropertyPersistenceManager.initialize(new PropertiesPropertyProvider(properties), target));
  }

  private static void assertMessage(final Throwable e, final String... parts) {
    for (String part : parts) {
      // The whole message is the failure text, so a mismatch shows what was actually produced.
      assertTrue(e.getMessage(), e.getMessage().contains(part));
    }
  }

  @Test
  public void everyDefaultTypeAndEnumConvertsToTextAndBack() throws Exception {
    // Each line is already in the form the converters write back, such as float 3.5, Class as a
    // fully qualified name and Color as #RRGGBB. The equality check below depends on that.
    String text = "string=text\nint=1\nboolean=true\nlong=2\nfloat=3.5\ndouble=4.25\nbyte=5\nshort=6\n"
        + "char=c\nInteger=-7\nBoolean=false\nLong=8\nFloat=9.5\nDouble=10.25\nByte=11\nShort=12\n"
        + "Character=C\nClass=java.lang.String\nColor=#336699\nURL=http://example.org/settings\n"
        + "File=settings.properties\nenum=SAFE\n";
    Properties given = new Properties();
    given.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)));
    AllTypes loaded = new AllTypes();
    PropertyPersistenceManager.initialize(new PropertiesPropertyProvider(given), loaded);
    // "#336699" splits into the hex pairs 33, 66 and 99 for red, green and blue.
    assertEquals(new Color(0x33, 0x66, 0x99), loaded.color);
    assertEquals(Mode.SAFE, loaded.mode);
    Properties stored = new Properties();
    PropertyPersistenceManager.store(new PropertiesPropertyProvider(stored), loaded);
    // Equal Properties means every converter's output string reproduced its input exactly.
    assertEquals(given, stored);
  }

  @Test
  public void valuesThatDoNotParseAreNamed() {
    // The outer message names the rejected value and the field type; the cause says why the
    // converter refused it.
    PropertyException e = loadFails(new BooleanValue(), "yes");
    assertMessage(e, "\"yes\"", "boolean");
    assertMessage(e.getCause(), "Invalid boolean value \"yes\"");
    assertMessage(loadFails(new CharValue(), "ab").getCause(), "Invalid character value \"ab\"");
    assertMessage(loadFails(new ClassValue(), "no.such.Type").getCause(),
        "Invalid class value \"no.such.Type\"");
    assertMessage(loadFails(new URLValue(), "not a url").getCause(), "Invalid URL value \"not a url\"");
    e = loadFails(new IntValue(), "abc");
    assertMessage(e, "\"abc\"", "int");
    // For int, the NumberFormatException from parsing is kept as the cause.
    assertTrue(e.getCause() instanceof NumberFormatException);
    // For an enum, the message names the enum class by its full name.
    assertMessage(loadFails(new EnumValue(), "SLOW"), "\"SLOW\"", Mode.class.getName());
  }

  @Test
  public void unsupportedFieldTypeIsNamed() {
    PropertyException e = loadFails(new UnsupportedValue(), "text");
    assertTrue(e instanceof UnsupportedPropertyTypeException);
    assertMessage(e, "Unsupported property type class java.lang.StringBuilder");
  }

  @Test
  public void nullFieldIsNotStored() {
    PropertyException e = assertThrows(PropertyException.class,
        () -> PropertyPersistenceManager.store(new PropertiesPropertyProvider(new Properties()),
            new StringValue()));
    // Storing a field that holds null fails with a message naming the field.
    assertEquals("The property field \"value\" is null and can not be stored.", e.getMessage());
  }

  @Test
  public void unreadableStreamIsTold() {
    InputStream broken = new InputStream() {
      @Override
      public int read() throws IOException {
        // Every read throws, so loading meets an I/O error at once.
        throw new IOException("disk gone");
      }
    };
    PropertyException e = assertThrows(PropertyException.class,
        () -> PropertyPersistenceManager.initializeFromInputStream(broken, new IntValue()));
    assertEquals("The properties can not be read from the input stream.", e.getMessage());
    // The IOException is kept as the cause.
    assertEquals("disk gone", e.getCause().getMessage());
    // Malformed XML gets its own message, distinct from the plain-text reading error.
    e = assertThrows(PropertyException.class,
        () -> PropertyPersistenceManager.initializeFromXMLProperties(
            new ByteArrayInputStream("not xml".getBytes(StandardCharsets.UTF_8)), new IntValue()));
    assertEquals("The XML properties can not be read from the input stream.", e.getMessage());
  }
}
