package com.garrinia.vpcore.tracking.mixpanel.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MailingCategory {
}
