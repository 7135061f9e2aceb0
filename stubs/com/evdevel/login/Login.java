// Stand-in for the maker's login library (written from its callers): accounts through the game's ClientNetService.
package com.evdevel.login;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.garrafen.sqzj.Game;

import java.util.function.Consumer;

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
		answer("login", account(name, pwd), listener::Login_Success, listener::Login_Fail);
	}

	public static void quickRegist(IQuickRegist listener) {
		answer("quickRegist", new JSONObject(), listener::QuickRegist_Success, listener::QuickRegist_Fail);
	}

	public static void regist(String name, String pwd, IRegist listener) {
		answer("regist", account(name, pwd), listener::Regist_Success, listener::Regist_Fail);
	}

	/** Code 0 goes to success, anything else to fail. */
	private static void answer(String url, JSONObject param, Consumer<JSONObject> success, Consumer<JSONObject> fail) {
		JSONObject answer = post(url, param);
		(answer.optInt("code", 1) == 0 ? success : fail).accept(answer);
	}

	/** The server answers with a pushed "registextra". */
	public static void selectRole(String name, int profession, String nickname) {
		try {
			JSONObject param = new JSONObject();
			param.put("user_loginname", name);
			param.put("profession", profession);
			param.put("nickname", nickname);
			Game.getIntance().send("selectRole", param, false);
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
		Object answer = Game.getIntance().post(url, param);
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
