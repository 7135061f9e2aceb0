// Stand-in for the maker's network library (written from its callers): holds the connected flag.
package com.evdevel.mina.client;

import org.apache.mina.core.service.IoHandlerAdapter;

public abstract class BaseClient extends IoHandlerAdapter {
	protected volatile boolean connect;
}
