/*
 * Declares a parser for shopping-cart update responses that takes the raw response string and is
 * typed to return an UpdateShoppingCart.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.UpdateShoppingCart;

public class UpdateShoppingCartParser {
	
	public UpdateShoppingCart updateShoppingCartParser(String response){
		return null;
	}
}
