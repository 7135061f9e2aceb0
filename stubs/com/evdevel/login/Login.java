// Stand-in for the maker's login library (written from its callers): accounts through the game's ClientNetService.
package com.evdevel.login;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.garrafen.sqzj.Game;

public class Login {
	public interface ILogin {
		void Login_Success(JSONObject extra);

		void Login_Fail(JSONObject info);
	}

	public interface IRegist {
		void Regist_Success(JSONObject object);

		void Regist_Fail(JSONObject object);
	}

	public interface IQuickRegist {
		void QuickRegist_Success(JSONObject object);

		void QuickRegist_Fail(JSONObject object);
	}

	public static void login(String name, String pwd, ILogin listener) {
		JSONObject answer = post("login", account(name, pwd));
		if (answer.optInt("code", 1) == 0) {
			listener.Login_Success(answer);
		} else {
			listener.Login_Fail(answer);
		}
	}

	public static void quickRegist(IQuickRegist listener) {
		JSONObject answer = post("quickRegist", new JSONObject());
		if (answer.optInt("code", 1) == 0) {
			listener.QuickRegist_Success(answer);
		} else {
			listener.QuickRegist_Fail(answer);
		}
	}

	public static void regist(String name, String pwd, IRegist listener) {
		JSONObject answer = post("regist", account(name, pwd));
		if (answer.optInt("code", 1) == 0) {
			listener.Regist_Success(answer);
		} else {
			listener.Regist_Fail(answer);
		}
	}

	/** The server answers with a pushed "registextra". */
	public static void selectRole(String name, int profession, String nickname) {
		try {
			JSONObject param = new JSONObject();
			param.put("user_loginname", name);
			param.put("profession", profession);
			param.put("nickname", nickname);
			Game.getIntance_2().send("selectRole", param, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static JSONObject account(String name, String pwd) {
		JSONObject param = new JSONObject();
		try {
			param.put("user_loginname", name);
			param.put("user_password", pwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}

	/** The answer, or {code:1, info} when none came. */
	private static JSONObject post(String url, JSONObject param) {
		Object answer = Game.getIntance_2().post(url, param);
		if (answer instanceof JSONObject) {
			return (JSONObject) answer;
		}
		JSONObject fail = new JSONObject();
		try {
			fail.put("code", 1);
			fail.put("info", "请求超时,请重试");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fail;
	}
}
