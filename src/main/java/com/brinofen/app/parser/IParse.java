/*
 * Single-method contract turning a response string into a BasicJio result.
 */
package com.brinofen.app.parser;

import com.brinofen.app.parser.jio.BasicJio;

import org.json.JSONException;

/**
 * 解析的接口
 *
 */
public interface IParse {
	public BasicJio parser(String data) throws JSONException;
}
