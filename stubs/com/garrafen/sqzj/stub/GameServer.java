// Stand-in for the game server, for runs and tests: MINA on the loopback, accounts in memory, JSON lines {"do", "param"}.
package com.garrafen.sqzj.stub;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.mina.client.Client;
import com.garrafen.sqzj.Constant;
import com.garrafen.sqzj.utils.Tools;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class GameServer extends IoHandlerAdapter {
	/** Accounts by login name, shared by every server in the process. */
	private static final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
	private static final String NEW_USER = """
			{user_first:1, user_energy:100, user_profession:0, user_exp:0, user_hcoin:10, user_mcoin:1000, user_isteach:0,
			user_lose:0, user_win:0, fuhuawei:1, duanlianwei:1, shengji_jiangli:0, leiji_jiangli:0, user_progress:0,
			chongzhi_jiangli:0, chongzhi:0, last_login:0, leiji_shijian:0, user_password:'', user_nickname:'', user_loginname:'',
			pet:[{pet_id:1, exp:0}], mails:[{title:'欢迎', content:'欢迎来到部落,祝您游戏愉快!'}],
			main_task:{task_id:1, state:0}, daily_task:{task_id:1, num:0},
			jiangli:{jingji:0, rank:100, boss:0, win:0, challenge_num:5, challenge_boss_num:3}}""";
	private static final String[] EXTRA = {"pet", "mails", "main_task", "daily_task", "jiangli"};
	private static final Random random = new Random();
	private static int ids;
	private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : Constant.TCP_PORT);
	}

	/** Listens on the loopback; pushes "tili" every sqzj.tiliPeriod ms (default 300000). */
	public static GameServer start(int port) throws IOException {
		final GameServer server = new GameServer();
		server.acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(Client.codec()));
		server.acceptor.setHandler(server);
		server.acceptor.setReuseAddress(true);
		server.acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		long period = Long.getLong("sqzj.tiliPeriod", 300000);
		server.timer.scheduleAtFixedRate(server::tili, period, period, TimeUnit.MILLISECONDS);
		return server;
	}

	public void stop() {
		timer.shutdownNow();
		acceptor.unbind();
		acceptor.dispose();
	}

	/** Closes every client session (the clients lose their connection). */
	public void closeSessions() {
		for (IoSession s : acceptor.getManagedSessions().values()) {
			s.closeNow();
		}
	}

	/** Adds an account from UserInfo fields (user_loginname and user_password at least) and, optionally,
	 *  pet [{pet_id, exp}], mails [{title, content}], main_task, daily_task, jiangli; the rest takes defaults. */
	public static JSONObject addUser(JSONObject fields) throws JSONException {
		synchronized (accounts) {
			JSONObject account = new JSONObject(NEW_USER);
			account.put("user_id", ++ids);
			for (Iterator<?> i = fields.keys(); i.hasNext();) {
				String key = (String) i.next();
				account.put(key, fields.get(key));
			}
			accounts.put(account.getString("user_loginname"), account);
			return account;
		}
	}

	/** The live account (with its pet, mails, tasks and jiangli), or null. */
	public static JSONObject getUser(String loginname) {
		synchronized (accounts) {
			return accounts.get(loginname);
		}
	}

	/** What the timer does: one energy to every logged-in account, pushed as "tili". */
	public void tili() {
		synchronized (accounts) {
			for (IoSession s : acceptor.getManagedSessions().values()) {
				JSONObject account = accounts.get(s.getAttribute("user"));
				try {
					if (account != null) {
						add(account, "user_energy", 1);
						push(s, "tili", new JSONObject());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void messageReceived(IoSession s, Object message) throws Exception {
		JSONObject m = new JSONObject(message.toString());
		String name = m.getString("do");
		synchronized (accounts) {
			Object answer = answer(s, name, m.opt("param"));
			if (answer != null) {
				push(s, name, answer);
			}
		}
	}

	private Object answer(IoSession s, String name, Object param) throws JSONException {
		JSONObject p = param instanceof JSONObject ? (JSONObject) param : new JSONObject();
		switch (name) {
		case "noAnswer":
			return null;
		case "login":
			return login(s, p);
		case "quickRegist": {
			int n = ids + 1;
			while (accounts.containsKey("sqzj" + n)) {
				n++;
			}
			String pwd = String.valueOf(100000 + random.nextInt(900000));
			addUser(new JSONObject().put("user_loginname", "sqzj" + n).put("user_password", pwd).put("user_nickname", "游客" + n));
			return ok().put("user_loginname", "sqzj" + n).put("user_password", pwd);
		}
		case "regist": {
			String login = p.optString("user_loginname"), pwd = p.optString("user_password");
			if (login.isEmpty() || pwd.isEmpty()) {
				return fail("用户名和密码不能为空");
			}
			if (accounts.containsKey(login)) {
				return fail("用户名已存在");
			}
			addUser(new JSONObject().put("user_loginname", login).put("user_password", pwd).put("user_nickname", login));
			return ok().put("user_loginname", login).put("user_password", pwd);
		}
		case "selectRole": {
			JSONObject account = accounts.get(p.optString("user_loginname"));
			if (account == null) {
				return fail("用户不存在");
			}
			account.put("user_profession", p.optInt("profession")).put("user_nickname", p.optString("nickname"));
			push(s, "registextra", new JSONObject());
			return null;
		}
		case "offline":
			for (JSONObject account : accounts.values()) {
				if (account.optInt("user_id") == p.optInt("id")) {
					account.put("leiji_shijian", p.optLong("leiji_shijian"));
				}
			}
			return null;
		default:
			break;
		}
		JSONObject a = accounts.get(s.getAttribute("user"));
		if (a == null) {
			return fail("请先登录");
		}
		JSONObject jl = a.optJSONObject("jiangli"); // null: getJiangLi answers [null]
		switch (name) {
		case "updateTeach":
			a.put("user_isteach", 1);
			return null;
		case "getJiangLi":
			return new JSONArray().put(jl);
		case "getMails":
			for (Object mail : a.getJSONArray("mails")) {
				((JSONObject) mail).put("read", 1);
			}
			return a.getJSONArray("mails");
		case "startTask": {
			JSONObject task = new JSONObject().put("task_id", param).put("state", 1);
			a.put("main_task", task);
			return ok().put("maintask", task);
		}
		case "buyItem": {
			String coin = p.optInt("type") == 0 ? "user_mcoin" : "user_hcoin";
			if (a.optInt(coin) < p.optInt("money")) {
				return fail(p.optInt("type") == 0 ? "石币不足" : "扇贝不足");
			}
			add(a, coin, -p.optInt("money"));
			return ok();
		}
		case "buy_sunccess":
			return new JSONObject().put("mess", 0);
		case "lingqu":
			return lingqu(a, jl, p);
		case "fightOver":
			return fightOver(a, jl, p);
		default:
			return fail("未知请求");
		}
	}

	/** A second login of the same account sends "offline1" to the earlier session. */
	private JSONObject login(IoSession s, JSONObject p) throws JSONException {
		String name = p.optString("user_loginname");
		JSONObject a = accounts.get(name);
		if (a == null) {
			return fail("用户不存在");
		}
		if (!a.optString("user_password").equals(p.optString("user_password"))) {
			return fail("密码错误");
		}
		for (IoSession other : acceptor.getManagedSessions().values()) {
			if (other != s && name.equals(other.getAttribute("user"))) {
				other.removeAttribute("user");
				push(other, "offline1", new JSONObject());
			}
		}
		s.setAttribute("user", name);
		JSONObject user = new JSONObject(a.toString());
		for (String key : EXTRA) {
			user.remove(key);
		}
		int unread = 0;
		for (Object mail : a.getJSONArray("mails")) {
			unread += ((JSONObject) mail).has("read") ? 0 : 1;
		}
		return ok().put("user", user).put("mails", unread).put("pet", a.get("pet"))
				.put("main_task", a.get("main_task")).put("daily_task", a.get("daily_task"));
	}

	/** Claim rules as the home screen shows the reward icons; the claim is kept on the account. */
	private JSONObject lingqu(JSONObject a, JSONObject jl, JSONObject p) throws JSONException {
		switch (p.optString("kind")) {
		case "zaixian":
			return claim(a, "leiji_jiangli", Tools.getZaiXianJiangli(p.optLong("leiji_shijian"))[0]);
		case "chongzhi":
			return claim(a, "chongzhi_jiangli", Tools.getChongZhi(a.optInt("chongzhi")));
		case "shengji":
			return claim(a, "shengji_jiangli", Tools.getShengJi(a.optInt("user_exp")));
		case "jingji":
			return claim(jl, "jingji", jl.optInt("rank") < 11 ? 1 : 0);
		case "boss":
			if (jl.optInt("boss") != 0 && jl.optInt("challenge_boss_num") <= 0 && jl.optInt("win") != 0) {
				jl.put("boss", 0);
				return ok();
			}
			return fail("未达到领取条件");
		default:
			return fail("未知奖励");
		}
	}

	/** Raises the claimed count while fewer than the reached tiers. */
	private static JSONObject claim(JSONObject o, String claimed, int reached) throws JSONException {
		if (reached <= o.optInt(claimed)) {
			return fail("未达到领取条件");
		}
		add(o, claimed, 1);
		return ok();
	}

	/** type 0 map (costs 1 energy), 1 arena, 2 friend, 3 boss; win: exp and coin by map, maybe an egg (1..4). */
	private static JSONObject fightOver(JSONObject a, JSONObject jl, JSONObject p) throws JSONException {
		int type = p.optInt("type"), map = p.optInt("map");
		boolean win = p.optString("win").equals("true") || p.optInt("win") == 1;
		int exp = win ? 20 * (map + 1) : 5, coin = win ? 10 * (map + 1) : 0, egg = win ? random.nextInt(5) : 0;
		add(a, "user_exp", exp);
		add(a, "user_mcoin", coin);
		add(a, win ? "user_win" : "user_lose", 1);
		for (Object pet : a.getJSONArray("pet")) {
			add((JSONObject) pet, "exp", exp);
		}
		if (type == 0) {
			add(a, "user_energy", -1);
		} else if (type == 1) {
			add(jl, "challenge_num", -1);
		} else if (type == 3) {
			add(jl, "challenge_boss_num", -1);
			jl.put("boss", 1);
			add(jl, "win", win ? 1 : 0);
		}
		return new JSONObject().put("exp", exp).put("coin", coin).put("egg", egg).put("energy", a.optInt("user_energy"))
				.put("challenge_num", jl.optInt("challenge_num")).put("challenge_boss_num", jl.optInt("challenge_boss_num"));
	}

	private static void add(JSONObject o, String key, int n) throws JSONException {
		o.put(key, Math.max(0, o.optInt(key) + n));
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("code", 0);
	}

	private static JSONObject fail(String info) throws JSONException {
		return new JSONObject().put("code", 1).put("info", info);
	}

	private static void push(IoSession s, String name, Object param) throws JSONException {
		s.write(new JSONObject().put("do", name).put("param", param).toString());
	}
}
