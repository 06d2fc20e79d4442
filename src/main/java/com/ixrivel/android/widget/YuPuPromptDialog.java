/*
 * Shows a modal prompt dialog with three text rows and up to two buttons, set up only through its
 * constructors. onCreate inflates its own layout, blocks dismissal by an outside touch and then
 * has initViews fill the rows and buttons from the stored fields. A button with a null label is
 * hidden and gets no click listener. A visible button sends its clicks to this dialog, which hands
 * the view unchanged to the YuPuDialogListener.
 */
package com.ixrivel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.ixrivel.R;

public class YuPuPromptDialog extends Dialog implements android.view.View.OnClickListener {
    private String textone = null;
    private TextView tv_dialog_one;
    private String textsecond = null;
    private TextView tv_dialog_two;
    private String textthird = null;
    private TextView tv_dialog_three;
    private Button quitBtn;
    private String btnLeft = null;
    private String btnRight = null;
    private Button cancelBtn;
    Context context;
    public YuPuDialogListener listener;

    /**
     * Leaves every text and label null, which gives three empty rows and no buttons at all.
     */
    public YuPuPromptDialog(Context context, int theme, YuPuDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
    }

    /**
     * Single-message form: rows two and three stay empty but still take up their space.
     */
    public YuPuPromptDialog(Context context, int theme, String textone, String btnLeft, String btnRight, YuPuDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
        this.textone = textone;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    public YuPuPromptDialog(Context context, int theme, String textone, String textsecond, String btnLeft, String btnRight, YuPuDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
        this.textone = textone;
        this.textsecond = textsecond;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    public YuPuPromptDialog(Context context, int theme, String textone, String textsecond, String textthird, String btnLeft, String btnRight, YuPuDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
        this.textone = textone;
        this.textsecond = textsecond;
        this.textthird = textthird;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_prompt_dialog);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public void onClick(View v) {
        // With a null listener this throws on the first button click.
        this.listener.onClick(v);
    }

    /**
     * Only sets the window title through Dialog; none of the views this class looks up is a title
     * row.
     */
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    private void initViews() {
        tv_dialog_three = (TextView) findViewById(R.id.tv_dialog_three);
        tv_dialog_two = (TextView) findViewById(R.id.tv_dialog_two);
        tv_dialog_one = (TextView) findViewById(R.id.tv_dialog_one);
        // These button ids differ from the ones IxriVelDialog uses, because this dialog inflates
        // system_prompt_dialog.
        quitBtn = (Button) findViewById(R.id.confirm_dialog);
        cancelBtn = (Button) findViewById(R.id.cancel_dialog);
        // Unlike IxriVelDialog, the text lines are never hidden. A null string just leaves that row
        // empty but still in the layout.
        tv_dialog_one.setText(textone);

        tv_dialog_two.setText(textsecond);


        tv_dialog_three.setText(textthird);
        // The left label drives cancelBtn and the right label drives quitBtn; the listener can
        // compare the clicked view's id with R.id.cancel_dialog or R.id.confirm_dialog.
        if (btnLeft == null) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(btnLeft);
            cancelBtn.setOnClickListener(this);
        }
        if (btnRight == null) {
            quitBtn.setVisibility(View.GONE);
        } else {
            quitBtn.setText(btnRight);
            quitBtn.setOnClickListener(this);
        }
    }

    /**
     * Same single-callback shape as IxriVelDialog's listener but a separate type, so a class that
     * handles both dialogs must implement each one.
     */
    public interface YuPuDialogListener {
        void onClick(View view);
    }
}
