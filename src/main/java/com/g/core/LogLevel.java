package com.g.core;

public enum LogLevel {
	INFO, ERROR
}
