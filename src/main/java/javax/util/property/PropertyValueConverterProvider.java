/*
 * Picks a converter for a field type; null means the type is unsupported.
 */
package javax.util.property;

public interface PropertyValueConverterProvider {
  <FieldType> PropertyValueConverter<?> getConverterFor(Class<FieldType> fieldType);
}
