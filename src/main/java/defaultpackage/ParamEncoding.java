/*
 * Marks a method parameter with an encoding string that can be read at runtime through reflection;
 * when none is given the value is "binary".
 */
package defaultpackage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamEncoding {
    /**
     * 请求参数编码策略
     */
    String encoding() default "binary";
}
