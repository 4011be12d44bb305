/*
 * Inherits every field of OrderInfo.Fight.JoinUser and adds none, reusing that shape for group
 * members.
 */
package com.brinofen.app.bean.profile.message;

import com.brinofen.app.bean.cargo.order.OrderInfo;

/**
 * 群成员（id、logo、nickname）
 */
public class MembersItemInfo extends OrderInfo.Fight.JoinUser {

	private static final long serialVersionUID = 7406720449398512954L;
}
