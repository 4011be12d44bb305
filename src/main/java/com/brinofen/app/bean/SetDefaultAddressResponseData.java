/*
 * Empty serializable class that holds only a serialization id and no response fields.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

public class SetDefaultAddressResponseData implements Serializable {

	private static final long serialVersionUID = 6559765945543802844L;

}
