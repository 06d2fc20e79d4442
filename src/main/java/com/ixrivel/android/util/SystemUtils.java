package com.ixrivel.android.util;

/**
 * 系统方法类
 */
public class SystemUtils {
    
    
}
