package com.velvevel.ixrivel.util;

/**
 * System.out.println 工具类
 */
public class Debug {
	/**
	 * Off by default, so print and println write nothing until setDEBUG(true) is called.
	 */
	private static boolean DEBUG = false;
	
	private Debug(){}
	
	/**
	 * 设置DEBUG状态
	 * @param debug 是否开启DEBUG
	 */
	public static void setDEBUG(boolean debug){
		DEBUG = debug;
	}
	/**
	 * 返回当前DEBUG状态
	 * @return DEBUG状态
	 */
	public static boolean isDEBUG(){
		return DEBUG;
	}
	/**
	 * 原样输出内容
	 * @param msgs 输出对象
	 */
	public static void print(Object... msgs){
		// All objects go on one line with no separator, then a single newline; an empty call still
		// prints a blank line.
		if(DEBUG){
			for(Object msg : msgs){
				System.out.print(msg);
			}
			System.out.println();
		}
	}
	/**
	 * 根据open状态原样输出内容
	 * @param open true即原样输出，false则不输出
	 * @param msgs 输出对象
	 */
	public static void print(boolean open, Object... msgs){
		// The open flag only gates the call, so output still also needs DEBUG to be true.
		if(open){
			print(msgs);
		}
	}
	/**
	 * 打印输出对象 以非空格形式
	 * @param msgs 输出对象
	 */
	public static void println(Object... msgs){
		// Each object goes on its own line; an empty call prints nothing.
		if(DEBUG){
			for(Object msg : msgs){
				System.out.println(msg);
			}
		}
	}
	/**
	 * 根据open状态打印输出对象 以非空格形式
	 * @param open true即原样输出，false则不输出
	 * @param msgs 输出对象
	 */
	public static void println(boolean open, Object... msgs){
		if(open){
			println(msgs);
		}
	}
	/**
	 * 输出异常
	 * @param es 异常（存放）
	 */
	public static void print(Exception... es){
		if(DEBUG){
			for(Exception e : es){
				e.printStackTrace();
			}
		}
	}
	/**
	 * 根据open状态输出异常
	 * @param open true即原样输出，false则不输出
	 * @param es 异常（存放）
	 */
	public static void print(boolean open, Exception... es){
		if(open){
			print(es);
		}
	}
}
