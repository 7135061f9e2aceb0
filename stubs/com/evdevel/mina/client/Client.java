// Stand-in for the maker's network library (written from its callers): JSON lines over MINA, {"do": name, "param": value}.
package com.evdevel.mina.client;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.Exception.TimeroutException;
import com.evdevel.anotation.Request;
import com.evdevel.mina.client.inerfaces.ClientListener;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class Client extends BaseClient {
	private final ClientListener listener;
	private final String ip;
	private final int port;
	private volatile IoSession session;
	/** Answers by request name, for the posts waiting on them. */
	private final Map<String, Object> answers = new HashMap<String, Object>();

	public Client(ClientListener listener, String ip, int port) {
		this.listener = listener;
		this.ip = ip;
		this.port = port;
	}

	public static TextLineCodecFactory codec() {
		TextLineCodecFactory codec = new TextLineCodecFactory(StandardCharsets.UTF_8);
		codec.setDecoderMaxLineLength(1 << 22);
		codec.setEncoderMaxLineLength(1 << 22);
		return codec;
	}

	/** Connects to the server; the argument is not used. */
	public boolean connect(String unused) {
		NioSocketConnector connector = new NioSocketConnector();
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(codec()));
		connector.setHandler(this);
		ConnectFuture future = connector.connect(new InetSocketAddress(ip, port)).awaitUninterruptibly();
		if (!future.isConnected()) {
			connector.dispose();
			return false;
		}
		session = future.getSession();
		connect = true;
		return true;
	}

	public boolean send(String url, Object param) {
		if (!connect || session == null) {
			return false;
		}
		try {
			JSONObject message = new JSONObject();
			message.put("do", url);
			message.put("param", param);
			session.write(message.toString());
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/** Sends and waits for the answer with the same "do"; returns its "param". */
	public Object post(String url, Object param) throws TimeroutException {
		long end = System.currentTimeMillis() + Long.getLong("sqzj.postTimeout", 15000);
		synchronized (answers) {
			answers.remove(url);
			if (send(url, param)) {
				long left;
				while (!answers.containsKey(url) && session != null && (left = end - System.currentTimeMillis()) > 0) {
					try {
						answers.wait(left);
					} catch (InterruptedException e) {
						break;
					}
				}
			}
			if (answers.containsKey(url)) {
				return answers.remove(url);
			}
		}
		throw new TimeroutException(url);
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		JSONObject data = new JSONObject(message.toString());
		String name = data.getString("do");
		Object param = data.opt("param");
		synchronized (answers) {
			answers.put(name, param);
			answers.notifyAll();
		}
		Object target = listener.getRequestTarget();
		if (target == null) {
			return;
		}
		for (Method m : target.getClass().getMethods()) {
			Request request = m.getAnnotation(Request.class);
			if (request != null && request.value().equals(name)) {
				if (m.getParameterTypes().length == 0) {
					m.invoke(target);
				} else {
					m.invoke(target, param);
				}
			}
		}
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		this.session = null;
		synchronized (answers) {
			answers.notifyAll();
		}
	}
}
