package com.cyrotec.app.stat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The maker's page name for statistics. */
@Retention(RetentionPolicy.RUNTIME)
public @interface PageName {
    String value();
}
