// Stand-in for the maker's network library (written from its callers): who receives pushed messages.
package com.evdevel.mina.client.inerfaces;

public interface ClientListener {
	/** The object whose @Request methods receive messages pushed by the server. */
	Object getRequestTarget();
}
