package defaultpackage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Define the serialization / deserialization behaviour of a field.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldSerialization {
    /**
     * Serialize or not.
     *
     * <p>Default to {@code true}.
     *
     * @return true if the field is serializable
     */
    boolean serialize() default true;

    /**
     * Deserialize or not.
     *
     * <p>Default to {@code true}.
     *
     * @return true if the field is deserializable
     */
    boolean deserialize() default true;
}
