/* Stand-in for AndEngine (no renderer): thrown when a Text is given more characters than it was made for. */
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
	public OutOfCharactersException(final String pMessage) {
		super(pMessage);
	}
}
