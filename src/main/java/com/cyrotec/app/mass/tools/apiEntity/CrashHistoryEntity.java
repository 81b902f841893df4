/*
 * Plain data holder for one crash record: public string fields describing the crash, its page,
 * plugin and time, plus an untyped device-information object, with no behavior.
 */
package com.cyrotec.app.mass.tools.apiEntity;

public class CrashHistoryEntity {
	//发生crash的类和方法名称
	public  String crash_cause;

	public String  c_page;
	/**
	 * 发生crash的页面
	 */
	public String current_page;

	/**
	 * crash的trace信息
	 */
	public String crash_msg;

	/**
	 * 发生crash时采集到的设备信息
	 */
	public Object devEntity;

	public String time;

	public String current_plugin;

	public String plugin_info;


}
