package com.garrafen.sqzj.entity;

// state 0: not started yet
public class MainTaskInfo {
	public int task_id, state;
}
