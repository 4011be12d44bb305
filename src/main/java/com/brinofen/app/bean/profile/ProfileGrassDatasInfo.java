/*
 * Declares no fields, so Gson discards every key parsed into it.
 */
package com.brinofen.app.bean.profile;

import java.io.Serializable;

public class ProfileGrassDatasInfo implements Serializable
{

    private static final long serialVersionUID = -6283377891391084983L;
    
}
