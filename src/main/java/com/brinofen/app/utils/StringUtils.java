package com.brinofen.app.utils;

/**
 * 字符串判空，与help.StringUtils同一实现
 */
public class StringUtils extends com.brinofen.app.help.StringUtils {
}
