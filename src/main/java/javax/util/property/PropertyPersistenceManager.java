package javax.util.property;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.prefs.Preferences;

/**
 * Static-only. Converters come from the registered providers, and the first one that returns
 * non-null for a type wins.
 */
public final class PropertyPersistenceManager {

  /**
   * The default provider is added first, during class initialization. Providers added later are
   * asked only for types it returns null for, so they cannot replace its converters.
   */
  private static final List<PropertyValueConverterProvider> providers = new ArrayList<PropertyValueConverterProvider>();

  static {
    addPropertyValueConverterProvider(new DefaultPropertyValueConverterProvider());
  }

  public static void addPropertyValueConverterProvider(
      PropertyValueConverterProvider provider) {
    // Duplicates are detected with equals, which for providers without an override means the same
    // instance.
    if (providers.contains(provider)) {
      throw new IllegalArgumentException("Providers can not be added twice.");
    } else {
      providers.add(provider);
    }
  }

  /**
   * Initializes fields of all given objects with values stored inside a
   * property container with the key suggested by field names or as
   * set within the Property annotation. If such a field annotated with Property
   * can not be found within the property container, but there is a default
   * value given the default value is taken.
   * 
   * @param provider
   *          properties to initialize from
   * @param targets
   *          the objects to receive property fields annotated by Property
   */
  public static void initialize(PropertyProvider provider, Object... targets) throws PropertyException,
      PropertyProviderException {
    // Targets are handled in order. A failure stops the loop and leaves earlier targets already
    // updated.
    for (Object target : targets) {
      initialize(provider, target);
    }
  }

  /**
   * Initializes fields of an object with values stored inside a property
   * container with the key suggested by field names or as set within the
   * Property annotation. If such a field annotated with Property can not be
   * found within the property container, but there is a default value given the default
   * value is taken.
   * 
   * @param provider
   *          the properties to initialize from
   * @param target
   *          the target receiving property values
   */
  public static void initialize(PropertyProvider provider, Object target) throws PropertyException,
      PropertyProviderException {
    // Each field is written right after conversion, so a later failure leaves earlier fields of
    // the same target changed. A Class target selects its static fields.
    for (Field field : listPropertyFields(target)) {
      Property p = field.getAnnotation(Property.class);
      String value = getPropertyValue(field, p, provider);
      setFieldValue(field, target, convertToTargetValue(field, value));
    }
  }

  public static void initializeFromInputStream(InputStream in, Object... targets) throws PropertyException {
    Properties p = new Properties();
    try {
      // The stream is read but not closed; closing it stays with the caller.
      p.load(in);
    } catch (IOException e) {
      throw new PropertyException(e, PropertyPersistenceManager.class,
          "initializeFromInputStream.IOException");
    }
    initialize(new PropertiesPropertyProvider(p), targets);
  }

  public static void initializeFromPreferences(Preferences preferences, Object... targets) throws PropertyException,
      PropertyProviderException {
    initialize(new PreferencesPropertyProvider(preferences), targets);
  }

  public static void initializeFromSystemProperties(Object... targets) throws PropertyException {
    // Reads the live system properties object.
    initialize(new PropertiesPropertyProvider(System.getProperties()), targets);
  }

  public static void initializeFromXMLProperties(InputStream in, Object... targets) throws PropertyException {
    Properties p = new Properties();
    try {
      // Unlike load, loadFromXML closes the stream when it returns.
      p.loadFromXML(in);
    } catch (IOException e) {
      throw new PropertyException(e, PropertyPersistenceManager.class,
          "initializeFromXMLProperties.IOException");
    }
    initialize(new PropertiesPropertyProvider(p), targets);
  }

  public static void removePropertyValueConverterProvider(
      PropertyValueConverterProvider provider) {
    if (!providers.contains(provider)) {
      throw new IllegalArgumentException("Provider not found.");
    } else {
      // Removal uses equals. Removing the default provider leaves only providers added later.
      providers.remove(provider);
    }
  }

  private static Object convertToTargetValue(Field field, String value) throws PropertyException {
    Object result = null;
    Class<?> fieldType = field.getType();
    PropertyValueConverter<?> converter = getConverterFor(fieldType);
    if (converter == null) {
      throw new UnsupportedPropertyTypeException(PropertyPersistenceManager.class,
          "convertToTargetValue.UnsupportedType", fieldType);
    }
    try {
      // Any failure, including a PropertyException from the converter, is wrapped together with
      // the field type and the raw text.
      result = converter.parseString(value);
    } catch (Exception e) {
      throw new PropertyException(e, PropertyPersistenceManager.class,
          "convertToTargetValue.Exception", field.getType(), value);
    }
    return result;
  }

  private static PropertyValueConverter<?> getConverterFor(Class<?> fieldType)
      throws UnsupportedPropertyTypeException {
    PropertyValueConverter<?> converter = null;
    // Providers are asked in registration order, and the first non-null converter ends the search.
    for (PropertyValueConverterProvider p : providers) {
      converter = p.getConverterFor(fieldType);
      if (converter != null) {
        break;
      }
    }
    if (converter == null) {
      throw new UnsupportedPropertyTypeException(PropertyPersistenceManager.class,
          "getConverterFor.UnsupportedType", fieldType);
    }
    return converter;
  }

  private static String getPropertyValue(Field field, Property p, PropertyProvider properties) throws PropertyException {
    String key = getPropertyKey(field, p);
    // Only an absent key falls back to the default. An empty stored string is passed to the
    // converter as is.
    String value = properties.getProperty(key);
    if (value == null) { // no value given, try default
      value = p.defaultValue();
      // An empty default counts as no default, so a property cannot default to the empty string.
      if (value.length() == 0) {
        throw new MissingPropertyException(PropertyPersistenceManager.class,
            "getValue.MissingRequiredProperty", key);
      }
    }
    return value;
  }

  /**
   * Stores the fields annotated with Property of each given target to the
   * given property provider using the keys from the annotation or name based
   * default keys.
   * 
   * @param properties
   *          properties to be used for storing
   * @param targets
   *          objects to be serialized using {@link Property}
   * @throws PropertyException
   * @throws PropertyProviderException
   */
  public static void store(PropertyProvider properties, Object... targets) throws PropertyException,
      PropertyProviderException {
    // Stops at the first failing target; earlier targets are already stored and flushed.
    for (Object target : targets) {
      store(properties, target);
    }
  }

  /**
   * Stores the fields annotated with Property of the given target to the
   * given property provider using the keys from the annotation or name based
   * default keys.
   * 
   * @param properties
   *          properties to be used for storing
   * @param target
   *          object to be serialized using {@link Property}
   * @throws PropertyException
   * @throws PropertyProviderException
   */
  public static void store(PropertyProvider properties, Object target) throws PropertyException,
      PropertyProviderException {
    for (Field field : listPropertyFields(target)) {
      Property p = field.getAnnotation(Property.class);
      Object value = getFieldValue(field, target);
      // Null reference values are rejected. Primitive fields never get here as null because they
      // are boxed. On this exception the flush below is skipped.
      if (value == null) {
        throw new PropertyException(PropertyPersistenceManager.class, "illegalValue.null",
            field.getName());
      } else {
        properties.setProperty(getPropertyKey(field, p), convertToPropertyValue(field, value));
      }
    }
    // One flush per target, after all its fields are written.
    properties.flush();
  }

  public static void storeToXMLProperties(PropertyProvider provider, OutputStream out, Object... targets)
      throws PropertyException {
    // Writes and flushes into the provider first. The export below then copies every key the
    // provider holds, including keys that belong to no target.
    store(provider, targets);
    Properties properties = new Properties();
    for (String key : provider.keys()) {
      properties.put(key, provider.getProperty(key));
    }
    try {
      // storeToXML writes UTF-8 and leaves the stream open. A null comment omits the comment
      // element.
      properties.storeToXML(out, null);
      out.flush();
    } catch (IOException e) {
      throw new PropertyException(e, PropertyPersistenceManager.class,
          "storeToXMLProperties.ioException");
    }
  }

  public static void storeToSystemProperties(Object... targets) throws PropertyException {
    // Writes into the live system properties object.
    store(new PropertiesPropertyProvider(System.getProperties()), targets);
  }

  public static void storeToPreferences(Preferences preferences, Object... targets) throws PropertyException {
    store(new PreferencesPropertyProvider(preferences), targets);
  }

  private static String convertToPropertyValue(Field field, Object value) throws PropertyException,
      UnsupportedPropertyTypeException {
    String result = null;
    Class<?> fieldType = field.getType();
    // Raw type so toString can take an Object. This is sound because the converter is chosen by
    // the field's declared type.
    PropertyValueConverter converter = getConverterFor(fieldType);
    try {
      result = converter.toString(value);
    } catch (Exception e) {
      throw new PropertyException(e, PropertyPersistenceManager.class,
          "convertToPropertyValue.Exception", field.getType(), value);
    }
    return result;
  }

  private static List<Field> listPropertyFields(Object target) {
    List<Field> fields = new LinkedList<Field>();
    boolean isClassContext = target instanceof Class<?>;
    Class<?> targetClass = isClassContext ? (Class<?>) target : target.getClass();
    // getDeclaredFields excludes inherited fields, so annotated fields of superclasses are never
    // handled.
    for (Field field : targetClass.getDeclaredFields()) {
      Property p  = field.getAnnotation(Property.class);
      // The XOR keeps static fields for a Class target and instance fields for any other target.
      // For example, passing Foo.class selects only its static properties.
      boolean isNonProcessableField = isClassContext ^ Modifier.isStatic(field.getModifiers());
      if (p != null && !isNonProcessableField) {
        fields.add(field);
      }
    }
    return fields;
  }

  private static void setFieldValue(Field field, Object target, Object value) throws PropertyException {
    try {
      boolean isAccessible = field.isAccessible();
      // Allows private fields and members of non-public classes to be written. Static final fields
      // still throw IllegalAccessException.
      field.setAccessible(true);
      // Wrapper values are unboxed into primitive fields.
      field.set(target, value);
      field.setAccessible(isAccessible);
    } catch (IllegalAccessException e) {
      throw new PropertyException(e, PropertyPersistenceManager.class,
          "initialize.IllegalAccessException", field.getName());
    }
  }

  private static Object getFieldValue(Field field, Object target) throws PropertyException {
    Object result = null;
    try {
      boolean isAccessible = field.isAccessible();
      field.setAccessible(true);
      // Primitive values come back boxed, so they are never null.
      result = field.get(target);
      field.setAccessible(isAccessible);
    } catch (IllegalAccessException e) {
      throw new PropertyException(e, PropertyPersistenceManager.class,
          "initialize.IllegalAccessException", field.getName());
    }
    return result;
  }

  private static String getPropertyKey(Field field, Property p) {
    String key = p.key();
    if (key.length() == 0) {
      // Example: field count declared in com.example.Outer$Inner gets the key
      // "com.example.Outer$Inner.count". The declaring class is used, so subclass instances share
      // the key.
      key = String.format("%s.%s", field.getDeclaringClass().getName(), field.getName());
    }
    return key;
  }

}
