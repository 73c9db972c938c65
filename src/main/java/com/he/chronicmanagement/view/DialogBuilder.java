/*
 * Builds an OptionDialog from the dialog_option layout with an optional title, message and up to
 * three buttons. Each setter stores its value, raises that part's has-flag and returns the builder
 * for chaining. create() then inflates the layout, shows and fills only the flagged views, and
 * attaches one click listener per button. Those listeners hold this builder and read its listener
 * fields when clicked, so the builder stays reachable for as long as the dialog does.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.he.chronicmanagement.R;

/**
 * 多按钮对话框
 * 调用时先实例化对象(传上下文)，然后分别设置属性，必须调用最后一个create()方法，返回一个Dialog
 */
public class DialogBuilder {

    /**
     * Kept until create(), which uses it for the dialog and the inflater.
     */
    private Context context  = null;
    
    // 弹出对话框建造者初始化构造函数
    public DialogBuilder(Context context) {
        this.context = context;
        
        // Flags start false, so a bare builder fills in no part; hasSecondButton relies on the
        // field default of false.
        hasTitle = false;
        hasMessage = false;
        hasFirstButton = false;
        hasThirdButton = false;
        hasTextColor = false;
    }
    
    // 回调参数：对话框，按钮编号
    FirstButtonListener firstListener = null;
    /**
     * Package-private so the button click listener classes can read them at click time;
     * reassigning one after create() changes what an existing dialog's button calls.
     */
    SecondButtonListener secondListener = null;
    ThirdButtonListener thirdListener = null;
    
    
    /**
     * Each flag is set by its setter and tells create() whether to show and fill that part;
     * calling a setter twice keeps the last value.
     */
    private boolean hasTitle; // 对话框标题
    private boolean hasMessage;
    private boolean hasFirstButton;
    private boolean hasSecondButton;
    private boolean hasThirdButton;
    private boolean hasTextColor;
    
    private String title;
    private String message;
    private int textColor;
    
    private String firstButtonText;
    private String secondButtonText;
    private String thirdButtonText;
    
    public DialogBuilder setTitle(String title) {
        this.hasTitle = true;
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.hasMessage = true;
        this.message = message;
        return this;
    }
    
    public DialogBuilder setTextColor(int color) {
        // create() applies this color to the first button only; the title, message and the other
        // buttons keep the layout's colors.
        this.hasTextColor = true;
        this.textColor = color;
        return this;
    }
    
    // 第一个参数为内容，第二个参数为对应的点击事件
    public DialogBuilder setFirstButton(String buttonText,
            FirstButtonListener listener) {
        this.hasFirstButton = true;
        this.firstButtonText = buttonText;
        this.firstListener = listener;
        return this;
    }
    
    // 第一个参数为内容，第二个参数为对应的点击事件
    public DialogBuilder setSecondButton(String buttonText,
            SecondButtonListener listener) {
        this.hasSecondButton = true;
        this.secondButtonText = buttonText;
        this.secondListener = listener;
        
        return this;
    }

    public DialogBuilder setThirdButton(String buttonText,
            ThirdButtonListener listener) {
        this.hasThirdButton = true;
        this.thirdButtonText = buttonText;
        this.thirdListener = listener;

        return this;
    }

    // addButton fills the slot of the listener's type
    public DialogBuilder addButton(String buttonText, FirstButtonListener listener) {
        return setFirstButton(buttonText, listener);
    }

    public DialogBuilder addButton(String buttonText, SecondButtonListener listener) {
        return setSecondButton(buttonText, listener);
    }

    public DialogBuilder addButton(String buttonText, ThirdButtonListener listener) {
        return setThirdButton(buttonText, listener);
    }
    
    
    /**
     * Each call makes a new dialog and layout from the current settings, so one builder can
     * produce several dialogs that share its listeners.
     */
    public OptionDialog create() {
        final OptionDialog dialog = new OptionDialog(context, R.style.myDialog);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; setContentView below attaches it to the dialog's window.
        View layout = inflater.inflate(R.layout.dialog_option, null);
        
        TextView titleTV = (TextView)layout.findViewById(R.id.option_title);
        TextView messageTV = (TextView)layout.findViewById(R.id.option_message);
        TextView firTV = (TextView)layout.findViewById(R.id.first_button);
        TextView secTV = (TextView)layout.findViewById(R.id.second_button);
        TextView thrTV = (TextView)layout.findViewById(R.id.third_button);

        // A part whose flag is false is neither made visible nor filled, so it keeps whatever the
        // layout file defines for it.
        if (hasTitle) {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        }

        if (hasMessage) {
            messageTV.setVisibility(View.VISIBLE);
            messageTV.setText(message);
        }
        if (hasTextColor) {
            firTV.setTextColor(textColor);
        }
        
        if (hasFirstButton) {
            firTV.setVisibility(View.VISIBLE);
            firTV.setText(firstButtonText);
            // The click listener gets the builder, not the callback, and looks up firstListener
            // only when the button is clicked.
            firTV.setOnClickListener(new FirstButtonClickListener(this,dialog));
        }
        
        if (hasSecondButton) {
            secTV.setVisibility(View.VISIBLE);
            secTV.setText(secondButtonText);
            secTV.setOnClickListener(new SecondButtonClickListener(this,dialog));
        }
        
        if (hasThirdButton) {
            thrTV.setVisibility(View.VISIBLE);
            thrTV.setText(thirdButtonText);
            thrTV.setOnClickListener(new ThirdButtonClickListener(this,dialog));
        }
        
        dialog.setContentView(layout);
        return dialog;
    }
}
