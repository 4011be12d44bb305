/*
 * Adds no fields, so it holds only what BaseBean itself declares.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;

public class ProfileUserDataAvatar extends BaseBean
{

    private static final long serialVersionUID = 1L;

}
