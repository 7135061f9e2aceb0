/*
 * Plain holder of a daily task id and a count.
 */
package com.garrafen.sqzj.entity;

public class DailyTaskInfo {
	public int task_id, num;
}
