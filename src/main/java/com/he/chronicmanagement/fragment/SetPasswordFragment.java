/*
 * Final registration step: takes a password entered twice, checks it, and posts a registration
 * with placeholder profile values. The host activity must implement Notifier and UserInfoProvider,
 * and it must also be a RegisterActivity, because goToRegister casts to it for the invite code.
 * registerSucceed, reachable from SetPasswordResponseHandler which receives this fragment, stores
 * the user locally and caches the credentials, then opens PersonalInfoActivity and finishes the
 * host.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.he.chronicmanagement.PersonalInfoActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.RegisterActivity;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.Notifier;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordFragment extends Fragment implements View.OnClickListener {
    private View view;
    private EditText editPW1, editPW2;
    private Notifier mNavigate;
    /**
     * Passed unchanged as the "hasRedPoints" extra to PersonalInfoActivity; it is package-private,
     * so other classes in this package can set it first.
     */
    boolean hasRedPoints = false;

    /**
     * Obtained from the host activity in onAttach; checkLegal writes the accepted password into it
     * before the request is built.
     */
    UserInfo userInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mNavigate = (Notifier) activity;
            userInfo = ((UserInfoProvider) activity).getUserInfo();
        } catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater
                .inflate(R.layout.fragment_set_password, container, false);
        Button btnOK = (Button) view.findViewById(R.id.btn_forget_password_ok);
        editPW1 = (EditText) view.findViewById(R.id.edit_password);
        editPW2 = (EditText) view.findViewById(R.id.edit_vertify_password);
        btnOK.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_password_ok:
                // The network check comes before validation, so with no connection the passwords
                // are not checked at all.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    goToRegister();
                } else {
                    toast("网络未连接");
                }
                break;
        }
    }

    /**
     * 注册成功执行方法
     */
    final void registerSucceed() {
        // The database save, credential caching and navigation run in this order, and a
        // DbException is only printed, so the credentials are still cached and the next screen
        // still opens.
        UserDao dao = new UserDao(getActivity());
        try {
            dao.saveUser(userInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // 保存账号密码登陆缓存
        PreferenceUtils.savePhoneNum(getActivity(),
                userInfo.getPhoneNum());
        PreferenceUtils.savePassword(getActivity(),
                userInfo.getPassword());
        // 保存登陆时间
        PreferenceUtils.saveLoginTime(getActivity(), System.currentTimeMillis());
        // 跳到个人信息设置界面
        Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
        // finish() below closes the registration activity after the personal-info screen is
        // started.
        intent.putExtra("hasRedPoints", hasRedPoints);
        startActivity(intent);
        getActivity().finish();
    }

    private void goToRegister() {
        // Nothing is sent unless checkLegal passes, and that same check is what copies the
        // password into userInfo.
        if (checkLegal()) {
            String urlPath = ApiUrls.regPatientUrl;
            RequestParams mRequestParams = new RequestParams();
            AsyncHttpClient mHttpClient = HttpClientFactory.createClient(getActivity());
            mHttpClient.setTimeout(60000);
            // 填充参数
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userphone", userInfo.getPhoneNum());
                jsonObject.put("password", userInfo.getPassword());
                jsonObject.put("username", "");
                jsonObject.put("nickname", "");
                jsonObject.put("useremail", "");
                // Profile fields are sent as placeholder strings, and illness_history uses the
                // same six-value comma layout that SetCaseHistoryFragment uploads later.
                jsonObject.put("userbirth", "0");
                jsonObject.put("age", "0");
                jsonObject.put("usersex", "0");
                jsonObject.put("userheight", "0");
                jsonObject.put("userweight", "0");
                jsonObject.put("illness_history", "0,0,0,0,0,0");
                jsonObject.put("labour_intensity", "9");
                jsonObject.put("food_allergy", "");
                // The cast throws ClassCastException if the host activity is not a
                // RegisterActivity.
                jsonObject.put("invite_code", ((RegisterActivity) getActivity())
                        .getMobile());
                // The JSON travels as a string under "param", with "version" as a separate
                // top-level param.
                mRequestParams.put("param", jsonObject.toString());
                // 填充额外参数
                mRequestParams.put("version", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mHttpClient.post(urlPath, mRequestParams,
                    new SetPasswordResponseHandler(this));

        }
    }

    /**
     * 检查密码是否为空、两次输入密码是否一致
     *
     * @return 密码是否合法
     */
    private boolean checkLegal() {
        // Input is not trimmed, so "abc" and "abc " count as different. The empty check runs
        // first, so two empty fields give the empty-password message rather than the mismatch one.
        String s1 = editPW1.getText().toString();
        String s2 = editPW2.getText().toString();
        boolean flag = true;
        if (s1.equals("") || s2.equals("")) {
            Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (!s1.equals(s2)) {
            Toast.makeText(getActivity(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            flag = false;
        } else {
            // Only reached when both entries are non-empty and equal, so userInfo never receives a
            // rejected password.
            userInfo.setPassword(s1);
        }
        return flag;
    }

    final void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

}
