/*
 * Reports a null entity id as a NullExcepiton whose message embeds the given entity name.
 */
package net.ralrivel.framework.exception;

public class IdNullException extends NullExcepiton {

	static final long serialVersionUID = -3387516993124239949L;
	
	public IdNullException(String entityName) {
		super(" The Entity's id property named" + entityName + " is null!");
	}
}
