/*
 * Stand-in for the app's backend: accounts. Registration by SMS code, login, password reset
 * by code, profile update. No SMS gateway exists: each code is logged and kept for tests (ChronicServer.smsCode).
 */
package chronic.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class Accounts {
	static final long CODE_TTL_MS = 10 * 60 * 1000L;
	private static final String[] TEXT = {"username", "nickname", "useremail", "userbirth", "illness_history", "food_allergy"};
	private static final String[] INTS = {"age", "usersex", "labour_intensity"};
	private static final String[] REALS = {"userheight", "userweight"};

	private static final class Code {
		final String code;
		final long expires;
		boolean verified;

		Code(String code, long expires) {
			this.code = code;
			this.expires = expires;
		}
	}

	private final ChronicServer s;
	private final SecureRandom random = new SecureRandom();
	/** Key "reg:<phone>" or "reset:<phone>". */
	private final Map<String, Code> codes = new HashMap<>();
	private final Map<String, String> lastCodes = new HashMap<>();

	Accounts(ChronicServer s) {
		this.s = s;
	}

	void register() {
		s.route("patient/patientLogin.do", this::login);
		s.route("patient/sendTempCodeReg.do", r -> {
			String phone = phone(r);
			if (s.patients.containsKey(phone)) throw new ChronicServer.Fail("该手机号已注册");
			send("reg", phone);
			return ChronicServer.ok("message", "验证码已发送");
		});
		s.route("patient/validateTempCode.do", r -> {
			check("reg", r.need("userphone"), r.need("tempcode")).verified = true;
			return ChronicServer.ok("message", "验证成功");
		});
		s.route("patient/regPatient.do", this::regPatient);
		s.route("patient/sendTempCode.do", r -> {
			String phone = phone(r);
			if (!s.patients.containsKey(phone)) throw new ChronicServer.Fail("该手机号未注册");
			send("reset", phone);
			return ChronicServer.ok("message", "发送成功");
		});
		s.route("patient/passwordreset.do", r -> {
			String phone = r.need("userphone");
			String psw = r.need("new_psw");
			if (psw.isEmpty()) throw new ChronicServer.Fail("请输入新密码");
			JSONObject p = s.patients.get(phone);
			if (p == null) throw new ChronicServer.Fail("该手机号未注册");
			check("reset", phone, r.need("tempcode"));
			codes.remove("reset:" + phone);
			p.put("password", psw);
			return ChronicServer.ok("message", "密码重置成功");
		});
		s.route("patient/updatePatientInfo.do", r -> {
			JSONObject p = s.auth(r);
			JSONObject param = new JSONObject(r.need("param"));
			if (param.has("id") && param.getInt("id") != p.getInt("id")) throw new ChronicServer.Fail("无权操作该用户的数据");
			setProfile(p, param);
			return ChronicServer.ok("message", "保存成功");
		});
	}

	String lastCode(String phone) {
		return lastCodes.get(phone);
	}

	JSONObject newPatient(String phone, String password) {
		try {
			JSONObject p = new JSONObject().put("userphone", phone).put("password", password)
					.put("username", "").put("nickname", "").put("useremail", "").put("userbirth", "0")
					.put("age", 0).put("usersex", 0).put("userheight", 0.0).put("userweight", 0.0)
					.put("labour_intensity", 9).put("illness_history", "0,0,0,0,0,0").put("food_allergy", "")
					.put("invite_code", "").put("eye_state", 0).put("created_at", System.currentTimeMillis());
			s.insert("patient", p);
			s.patients.put(phone, p);
			return p;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object login(ChronicServer.Req r) throws Exception {
		JSONObject p = s.patients.get(r.need("userphone"));
		if (p == null) throw new ChronicServer.Fail("该手机号未注册");
		if (!p.getString("password").equals(r.need("password"))) throw new ChronicServer.Fail("密码错误");
		JSONObject info = new JSONObject();
		for (String k : new String[] {"id", "username", "usersex", "age", "userheight", "userweight",
				"labour_intensity", "illness_history", "food_allergy", "eye_state"}) {
			info.put(k, p.get(k));
		}
		return ChronicServer.ok("message", "登录成功", "result", new JSONArray().put(new JSONArray().put(info)));
	}

	private Object regPatient(ChronicServer.Req r) throws Exception {
		JSONObject param = new JSONObject(r.need("param"));
		String phone = param.getString("userphone");
		String password = param.optString("password");
		if (s.patients.containsKey(phone)) throw new ChronicServer.Fail("该手机号已注册");
		Code c = codes.get("reg:" + phone);
		if (c == null || !c.verified || c.expires < System.currentTimeMillis()) throw new ChronicServer.Fail("请先验证手机号");
		if (password.isEmpty()) throw new ChronicServer.Fail("请设置密码");
		codes.remove("reg:" + phone);
		JSONObject p = newPatient(phone, password);
		setProfile(p, param);
		p.put("invite_code", param.optString("invite_code"));
		return ChronicServer.ok("message", "注册成功", "id", p.getInt("id"), "eye_state", String.valueOf(p.getInt("eye_state")));
	}

	/** Stores the profile keys present; numbers arrive as text such as "170.0". */
	private static void setProfile(JSONObject p, JSONObject param) throws JSONException {
		for (String k : TEXT) {
			if (param.has(k) && !param.isNull(k)) p.put(k, param.getString(k));
		}
		for (String k : INTS) {
			if (param.has(k)) p.put(k, ChronicServer.toInt(param.getString(k), "labour_intensity".equals(k) ? 9 : 0));
		}
		for (String k : REALS) {
			if (param.has(k)) p.put(k, ChronicServer.num(param.getString(k), 0));
		}
	}

	private static String phone(ChronicServer.Req r) throws ChronicServer.Fail {
		String phone = r.need("userphone");
		if (!phone.matches("\\d{11}")) throw new ChronicServer.Fail("手机号格式错误");
		return phone;
	}

	private void send(String purpose, String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(purpose + ":" + phone, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
		lastCodes.put(phone, code);
		ChronicServer.LOG.info("SMS to " + phone + ": 验证码 " + code + " (" + purpose + ")");
	}

	private Code check(String purpose, String phone, String code) throws ChronicServer.Fail {
		Code c = codes.get(purpose + ":" + phone);
		if (c == null || !c.code.equals(code) || c.expires < System.currentTimeMillis()) {
			throw new ChronicServer.Fail("验证码错误或已过期");
		}
		return c;
	}
}
