/*
 * Adds no fields, so a like message has exactly the base message shape.
 */
package com.brinofen.app.bean.profile.message;

/**
 * 喜欢消息
 */
public class LoveMessageInfo extends GovernmentMessageInfo {

	private static final long serialVersionUID = 1676932985045005171L;
}
