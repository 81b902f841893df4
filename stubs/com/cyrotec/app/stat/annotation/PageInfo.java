package com.cyrotec.app.stat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The maker's page description for statistics. */
@Retention(RetentionPolicy.RUNTIME)
public @interface PageInfo {
    String business() default "";

    String owner() default "";

    String pageName() default "";

    String pageSubtitle() default "";
}
