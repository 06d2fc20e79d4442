/*
 * Shows a modal dialog built from one layout with a title, up to three text rows and two buttons.
 * The constructor chosen decides which strings are filled in, and the rest stay null. Nothing
 * touches the views until onCreate inflates the layout and initViews copies the stored strings
 * into them, so every value must be given at construction time. A null button label hides that
 * button. Otherwise its click goes to the dialog itself and is passed unchanged to the
 * IxriVelDialogListener, which tells the buttons apart by the view it receives.
 */
package com.ixrivel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.ixrivel.R;

import org.apache.commons.lang3.StringUtils;

public class IxriVelDialog extends Dialog implements android.view.View.OnClickListener {
    private String title = null;
    private TextView tv_dialog_title;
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
    /**
     * Optional styled text for the second row; when set, initViews shows it instead of textsecond.
     */
    private SpannableString secondcolor = null;
    Context context;
    /**
     * Receives every button click; nothing in this class dismisses the dialog, so the listener
     * must do so if needed.
     */
    public IxriVelDialogListener listener;

    /**
     * With this form all texts and both labels stay null, so both buttons are hidden, the second
     * row is gone and rows one and three are empty.
     */
    public IxriVelDialog(Context context, int theme, IxriVelDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
    }

    public IxriVelDialog(Context context, int theme, String textone, String btnLeft, String btnRight, IxriVelDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
        this.textone = textone;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    public IxriVelDialog(Context context, int theme, String textone, String textsecond, IxriVelDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
        this.textone = textone;
        this.textsecond = textsecond;
    }

    public IxriVelDialog(Context context, int theme, String textone, String textsecond, String btnLeft, String btnRight, IxriVelDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
        this.textone = textone;
        this.textsecond = textsecond;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    public IxriVelDialog(Context context, int theme, String textone, String textsecond, String textthird, String btnLeft, String btnRight, IxriVelDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
        this.textone = textone;
        this.textsecond = textsecond;
        this.textthird = textthird;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    /**
     * This is the only constructor that sets secondcolor, and it leaves textsecond null, so the
     * second row shows the spannable with any spans it carries.
     */
    public IxriVelDialog(Context context, int theme, String title, String textone, SpannableString secondcolor, String textthird, String btnLeft, String btnRight, IxriVelDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
        this.title = title;
        this.textone = textone;
        this.secondcolor = secondcolor;
        this.textthird = textthird;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    public IxriVelDialog(Context context, int theme, String title, String textone, String textsecond, String textthird, String btnLeft, String btnRight, IxriVelDialogListener dialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = dialogListener;
        this.title = title;
        this.textone = textone;
        this.textsecond = textsecond;
        this.textthird = textthird;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ixrivel_setting_dialog);
        // Only outside touches are blocked; setCancelable is left as Dialog sets it.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public void onClick(View v) {
        // Throws NullPointerException if the dialog was built with a null listener and a visible
        // button is clicked.
        this.listener.onClick(v);
    }

    /**
     * Only passes the text to Dialog's window title; it does not touch tv_dialog_title, which is
     * filled only from the title field in initViews.
     */
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    private void initViews() {
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_dialog_one = (TextView) findViewById(R.id.tv_dialog_one);
        tv_dialog_two = (TextView) findViewById(R.id.tv_dialog_two);
        tv_dialog_three = (TextView) findViewById(R.id.tv_dialog_three);
        quitBtn = (Button) findViewById(R.id.btn_confirm_dialog);
        cancelBtn = (Button) findViewById(R.id.btn_cancel_dialog);
        // isNotEmpty treats null and "" alike, so with no title the layout's own text in
        // tv_dialog_title stays as it is.
        if (StringUtils.isNotEmpty(title)) {
            tv_dialog_title.setText(title);
        }

        tv_dialog_one.setText(textone);
        // instanceof is false for null, so the spannable is used only when one was passed; if both
        // were set, secondcolor would win.
        if (secondcolor instanceof SpannableString) {
            tv_dialog_two.setText(secondcolor);
        } else {
            tv_dialog_two.setText(textsecond);
        }
        tv_dialog_three.setText(textthird);
        // Only the second row is hidden when empty, and rows one and three keep their space even
        // with null text. Example: the (textone, btnLeft, btnRight) constructor yields row one, no
        // row two, an empty row three and both buttons.
        if (textsecond == null && secondcolor == null) {
            tv_dialog_two.setVisibility(View.GONE);
        }
        // A click listener is attached only to a button that has a label, so hidden buttons never
        // reach onClick.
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
     * One callback serves both buttons; compare the view's id with R.id.btn_cancel_dialog or
     * R.id.btn_confirm_dialog to tell them apart.
     */
    public interface IxriVelDialogListener {
        void onClick(View view);
    }
}
