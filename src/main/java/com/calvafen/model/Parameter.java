/*
 * Holds one request field's name and value, fixed at construction. The value may be null or empty,
 * which getSignedParams treats as absent.
 */
package com.calvafen.model;

/**
 * 请求参数：名称与取值（上传文件时取值为文件路径）
 */
public class Parameter {

	private String name;
	private String value;

	public Parameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
