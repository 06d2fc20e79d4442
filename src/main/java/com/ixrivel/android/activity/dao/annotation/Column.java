package com.ixrivel.android.activity.dao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by reflection at run time, so it must stay RUNTIME-retained and on fields only.
 */
@Target( { ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Column
{
	/**
	 * If this column associated to column of the table on database,
	 * specify the key-name of the column to use for use it in sql statements
	 */
	String key();
}
