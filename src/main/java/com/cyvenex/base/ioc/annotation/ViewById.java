/*
 * Field-level view id, kept at runtime for ViewInjectUtils to look up; -1 is skipped.
 */
package com.cyvenex.base.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段上的控件id注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewById {

    int value();

}
