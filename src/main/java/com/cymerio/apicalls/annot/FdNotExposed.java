/*
 * Marker annotation for fields, retained at run time so that reflection can detect it on a field.
 */
package com.cymerio.apicalls.annot;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FdNotExposed {}
