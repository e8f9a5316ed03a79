package cn.obdevik.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 给接口加此注释，把通过RequestBodyAdvice接口,以及其实现类完成解密
 */
@Target(value = {ElementType.METHOD, ElementType.TYPE})   // 作用区域为类上（TYPE）、方法上（METHOD）
@Retention(RetentionPolicy.RUNTIME)             // 表示注解在运行时可用
public @interface Decrypt {
}
