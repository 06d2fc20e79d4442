/*
 * A marker read at runtime on a type, carrying one table name string in value.
 */
package com.ixrivel.android.activity.dao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface TableName
{
	String value();
}
