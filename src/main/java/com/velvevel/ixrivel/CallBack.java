/*
 * Single no-argument, no-result action that callers invoke through execute.
 */
package com.velvevel.ixrivel;

public interface CallBack{
	public void execute();
}
