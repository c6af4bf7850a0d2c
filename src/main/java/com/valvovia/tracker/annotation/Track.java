/*
 * Runtime-retained annotation for types and local variables that records an event type, an event
 * id, a real-time flag and a storage flag that defaults to false.
 */
package com.valvovia.tracker.annotation;

import com.valvovia.tracker.model.LogType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.LOCAL_VARIABLE })
public @interface Track {
    LogType md_etype();
    String md_eid();
    boolean isRealTime();
    boolean isStorage() default false;
}
