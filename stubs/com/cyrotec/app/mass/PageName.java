package com.cyrotec.app.mass;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The maker's page name for statistics. */
@Retention(RetentionPolicy.RUNTIME)
public @interface PageName {
    String value();
}
