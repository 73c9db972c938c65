package com.he.chronicmanagement.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain themed Dialog; DialogBuilder.create supplies its content view.
 */
public class OptionDialog extends Dialog {

    /**
     * 对话框构造器
     *
     * @param context 上下文对象
     * @param theme   dialog主题
     */
    public OptionDialog(Context context, int theme) {
		super(context, theme);
	}

}
