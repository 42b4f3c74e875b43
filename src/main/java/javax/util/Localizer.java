package javax.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Message localization convenience methods. Uses {@link MessageFormat} to format
 * messages. Resource bundles are received by {@link ResourceBundle#getBundle(String, Locale)}.
 * Methods taking a class use its fully qualified class name 
 * as base name.
 *
 */
public final class Localizer {

  /**
   * Holds only static helpers, so instances are never created.
   */
  private Localizer() {
  }

  /**
   * Gets the localized message for the bundle given by its Bundle name 
   * found it used by the given class.
   * The return value is used as format template for {@link MessageFormat}.
   * 
   * @param baseNameClass the name of the bundle to use
   * @param key the key to search for in the bundle
   * @return the localized message
   */
  public static String getLocalizedMessage(final Class<?> baseNameClass, final String key) {
    // No arguments are passed here, so this resolves to the String-and-key overload and returns
    // the template raw. Quotes and {0} placeholders are left untouched. The class name becomes the
    // base name: com.example.Foo is looked up as com/example/Foo.properties, or a locale-suffixed
    // variant such as Foo_de.properties.
    return getLocalizedMessage(baseNameClass.getName(), key);
  }

  /**
   * Gets the localized message for the bundle given by its Bundle name 
   * found it used by the given class.
   * The return value is used as format template for {@link MessageFormat} passing
   * <code>arguments</code> to be placed into the raw message.
   * 
   * @param baseNameClass the name of the bundle to use
   * @param key the key to search for in the bundle
   * @param arguments the arguments to format the raw message localized
   * @return the formatted localized message
   */
  public static String getLocalizedMessage(final Class<?> baseNameClass,
      final String key,
      final Object... arguments) {
    // Always goes through MessageFormat, even when the argument array is empty.
    return getLocalizedMessage(baseNameClass.getName(), key, arguments);
  }

  /**
   * Gets the localized message for the bundle given by its class name 
   * and for the given <code>locale</code>.
   * The return value is used as format template for {@link MessageFormat}.
   * 
   * @param locale the desired locale of the message or a fallback locale 
   * @param baseNameClass the name of the bundle to use
   * @param key the key to search for in the bundle
   * @return the localized message
   */
  public static String getLocalizedMessage(final Locale locale, final Class<?> baseNameClass,
      final String key) {
    // No non-varargs overload takes a Locale, so this lands in the varargs version with an empty
    // array. The template is therefore still run through MessageFormat, and single quotes are
    // consumed as quoting characters. The locale-less overload without arguments returns the text
    // raw instead.
    return getLocalizedMessage(locale, baseNameClass.getName(), key);
  }

  /**
   * Gets the localized message for the bundle given by its class name
   * and for the given <code>locale</code>.
   * The return value is used as format template for {@link MessageFormat} passing
   * <code>arguments</code> to be placed into the raw message.
   * 
   * @param locale the desired locale of the message or a fallback locale
   * @param baseNameClass the name of the class to be used as bundle name
   * @param key the key to search for in the bundle
   * @param arguments the arguments to format the raw message localized
   * @return the formatted localized message
   */
  public static String getLocalizedMessage(final Locale locale, final Class<?> baseNameClass,
      final String key,
      final Object... arguments) {
    return getLocalizedMessage(locale, baseNameClass.getName(), key, arguments);
  }

  /**
   * Gets the localized message for the bundle given by <code>baseName</code> 
   * and for the given <code>locale</code>.
   * 
   * The return value is used as format template for {@link MessageFormat} passing
   * <code>arguments</code> to be placed into the raw message.
   * 
   * @param locale the desired locale of the message or a fallback locale
   * @param baseName the name of the bundle to use
   * @param key the key to search for in the bundle
   * @param arguments the arguments to format the raw message localized
   * @return the formatted localized message
   */
  public static String getLocalizedMessage(final Locale locale,
      final String baseName,
      final String key,
      final Object... arguments) {
    // Throws MissingResourceException if no bundle exists for the base name, or if the key is
    // absent.
    return getLocalizedMessage(getResourceBundle(locale, baseName), key, arguments);
  }

  /**
   * Gets the localized message for a given bundle.
   * 
   * The return value is used as format template for {@link MessageFormat} passing
   * <code>arguments</code> to be placed into the raw message.
   * 
   * @param resourceBundle the bundle to look into
   * @param key the key to be looked up         
   * @param arguments the arguments to format the message
   * @return the locale specific message localized
   */
  public static String getLocalizedMessage(final ResourceBundle resourceBundle,
      final String key,
      final Object... arguments) {
    // The static MessageFormat.format formats numbers and dates with the default locale, not the
    // bundle's locale. For example, "{0} items" with 1234 gives "1,234 items" under an English
    // default.
    return MessageFormat.format(resourceBundle.getString(key), arguments);
  }

  /**
   * Gets the localized message for a given bundle. The value returned is directly taken
   * from the resource bundle and does not get formatted.
   * 
   * @param baseName the base name of the object to get the document from
   * @param key the key to search for in the bundle
   * @return the message in the bundle raw, not formatted
   */
  public static String getLocalizedMessage(final String baseName, final String key) {
    // Raw text from the bundle for the default locale, without formatting. A missing key throws
    // MissingResourceException.
    return getResourceBundle(baseName).getString(key);
  }

  /**
   * Gets the localized message for a given bundle. The value returned corresponds
   * to a template which gets formatted by arguments received. 
   * 
   * @param baseName the base name of the object to get the document from
   * @param key the key to search for in the bundle
   * @param arguments the arguments to format the message
   * @return the locale specific message localized
   */
  public static String getLocalizedMessage(final String baseName,
      final String key,
      final Object... arguments) {
    return getLocalizedMessage(getResourceBundle(baseName), key, arguments);
  }

  public static ResourceBundle getResourceBundle(final Locale locale, final String baseName) {
    // getBundle tries the candidate locales and then the default locale before giving up with
    // MissingResourceException. Bundles are cached by the library.
    return ResourceBundle.getBundle(baseName, locale);
  }

  public static ResourceBundle getResourceBundle(final String baseName) {
    // The default locale is read on every call, so changing it affects all later lookups.
    return getResourceBundle(Locale.getDefault(), baseName);
  }

  /**
   * Gets a resource bundle for the given base name class. The bundle is understood
   * to be in the same package as the base name class. The bundle is identified by
   * the base name class name and the name of the default locale. 
   * 
   * 
   * @see ResourceBundle#getBundle(String, Locale)
   * 
   * @param baseNameClass a class by which this bundle is mostly accessed.
   * @return the resource bundle in the same package as the bundle name class
   */
  public static ResourceBundle getResourceBundle(final Class<?> baseNameClass) {
    // Same as passing getName(), so nested classes use their binary name, e.g. Outer$Inner.
    return getResourceBundle(baseNameClass.getName());
  }

  /**
   * Gets a resource bundle for the given base name class. The bundle is understood
   * to be in the same package as the base name class. The locale identifies the
   * localization of this bundle. The bundle is identified by the base name class
   * name and the name of the locale. 
   * 
   * @see ResourceBundle#getBundle(String, Locale)
   * 
   * @param baseNameClass a class by which this bundle is mostly accessed.
   * @return the resource bundle in the same package as the bundle name class
   */
  public static ResourceBundle getResourceBundle(final Locale locale, final Class<?> baseNameClass) {
    return getResourceBundle(locale, baseNameClass.getName());
  }
}
