/*
 * Holds the intent extra keys, the request and result codes, and the operation flags that
 * AddressActivity keeps in currentEvent and passes to the editor.
 */
package com.brinofen.app.activity.address;

/**
 * 
 * @ClassName: AddressConstants 
 * @Description:Address Constant class
 */
public class AddressConstants {
	
	//Intent
	public final static int REQUEST_CODE_TO_EDIT_ADDRESS = 1777;
	public final static int RESULT_CODE_FROM_EDIT_ADDRESS = 1778;
	
	//intent extra keys
	public final static String KEY_INTENT_PUT_CONSIGNEES = "consignees";
	public final static String KEY_INTENT_PUT_TO_EDIT_ADDRESS_EVENT = "toEditAddressEvent";
	
	//Event flags current the operate event
	public final static int FLAGS_ADDRESS_EVENT_ADD_ADDRESS = 0;
	public final static int FLAGS_ADDRESS_EVENT_MODIFY_ADDRESS = 1;
	public final static int FLAGS_ADDRESS_EVENT_PERFECT_ADDRESS = 2;
	public final static int FLAGS_ADDRESS_EVENT_DELETE_ADDRESS = 3;
	/**
	 * Used when posting the chosen address, so the activity's own event handler neither inserts
	 * nor replaces an entry.
	 */
	public final static int FLAGS_POST_ADDRESS_OTHER = 4;
	
}
