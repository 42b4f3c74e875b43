package javax.util.property;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Signals the annotated field is a property, 
 * that means this field is persistent by its state 
 * using (optionally) a key specific to this field.
 * 
 * This annotation can be attached to fields of classes having any accessibility. 
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Property {

  /**
   * Defines a key for this property to be used. By
   * default the key is named by its declaring class name and field name as in 
   * <code>com.mycompany.EnclosingClass$InnerClass.propertyFieldName</code>
   * 
   * @return the desired key or an empty string to use the default.
   */
  String key() default "";

  /**
   * Defines the default value to be used for the property if no property value is given.
   * If the default value is not set and no value is provided a 
   * {@link MissingPropertyException} is thrown.
   *  
   * @return the default value or an empty string for using the default
   */
  String defaultValue() default "";
}
