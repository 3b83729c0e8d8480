/*
 * Text input dialog built in steps: builder inflates the layout, creates the dialog and wires
 * cancel to dismiss; setPositiveButton sets the label, input type and confirm action; show
 * displays it.
 */
package com.zhy.toolsutils.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.toolsutils.R;

/**
 * 输入框对话框：取消 / 确定，确定时把输入内容交给 OnEditListener
 */
public class EditDialog {
    private Context mContext;
    private Dialog mDialog;
    private EditText mContent;
    private TextView mPositive;

    public interface OnEditListener {
        void onEdit(String content);
    }

    public EditDialog(Context context) {
        mContext = context;
    }

    /**
     * Must run before any other method, since each one uses the views or dialog created here.
     */
    public EditDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zhy_dialog_edit, null);
        mContent = (EditText) view.findViewById(R.id.m_edit_dialog_content);
        mPositive = (TextView) view.findViewById(R.id.m_edit_dialog_ok);
        mDialog = new Dialog(mContext, R.style.UIAlertViewStyle);
        mDialog.setContentView(view);
        view.findViewById(R.id.m_edit_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the listener is not called.
                mDialog.dismiss();
            }
        });
        return this;
    }

    public void setHint(String hint) {
        mContent.setHint(hint);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * @param isEma true 时为邮箱等英文输入
     */
    public void setPositiveButton(String text, final OnEditListener listener, Boolean isEma) {
        mPositive.setText(text);
        // isEma is unboxed, so null throws NullPointerException; the email variation shows a
        // keyboard suited to addresses.
        mContent.setInputType(isEma ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_TEXT);
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before it reaches the listener, and the dialog closes after
                // the listener returns; an exception in the listener leaves it open.
                listener.onEdit(mContent.getText().toString().trim());
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
    }
}
