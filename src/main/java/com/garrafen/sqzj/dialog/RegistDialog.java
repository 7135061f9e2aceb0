package com.garrafen.sqzj.dialog;

import com.evdevel.login.Login;

/**
 * The login dialog's fields and buttons, registering the pair instead.
 */
public class RegistDialog extends LoginDialog {
	private Login.IRegist iRegist;

	public void setiRegistLIstener(Login.IRegist iRegist) {
		this.iRegist = iRegist;
	}

	@Override
	void send(String name, String pwd) {
		Login.regist(name, pwd, iRegist);
	}
}
