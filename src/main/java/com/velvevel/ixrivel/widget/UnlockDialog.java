/*
 * Asks the user whether to spend coins or diamonds to unlock answer records, either for a chapter
 * (type 1) or for a single knowledge point (type 3). Each constructor fixes the type and its
 * price. onCreate makes the dialog immune to the back key and outside touches, then calls
 * initViews. initViews sizes the rows from AppGlobals scale and screen width, wires both buttons
 * to the listener, and writes the prompt plus the balance taken from AppGlobals.currentUser.
 * Nothing in this class dismisses the dialog, so the listener has to do it.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.bean.AccountBean;

public class UnlockDialog extends Dialog implements View.OnClickListener{

    /**
     * Receives clicks from both buttons and must be non-null.
     */
    public UnlockDialogListener listener ;
    private LinearLayout ll_dialog_row1 ;
    private LinearLayout ll_dialog_row2 ;
    private LinearLayout ll_dialog_row3 ;
    private LinearLayout ll_dialog_row4 ;

    private TextView tv_dialog_title ;
    private TextView tv_dialog_line1 ;
    private TextView tv_dialog_line2 ;


    private Button cancelBtn;
    private Button quitBtn;
    private Context context ;
    /*
    1.金币和钻石兑换解锁,一章
    3.知识点解锁
     */
    private int type = 1 ;
    /**
     * Coin prices: unitPrice is used only for type 1 and pointPrice only for type 3. The diamond
     * cost shown is the price divided by 10 in integer division.
     */
    private int unitPrice ;
    private int pointPrice ;
    // 未购买知识点个数
    private  int notbuynumber ;


    /**
     * Type 1 (chapter). The theme is always R.style.dialog. notbuynumber is shown as the count of
     * knowledge points still locked.
     */
    public UnlockDialog(Context context, int price , int notbuynumber ,UnlockDialogListener listener ) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.type = 1;
        this.unitPrice = price;
        this.notbuynumber = notbuynumber ;

    }
    /**
     * Type 3 (knowledge point). unitPrice and notbuynumber keep their default of 0 and are not
     * shown.
     */
    public UnlockDialog(Context context, int pointPrice , UnlockDialogListener listener ) {
        super(context, R.style.dialog);

        this.listener = listener;
        this.type = 3;
        this.pointPrice = pointPrice;

    }

    public interface UnlockDialogListener{
        public void onClick(View v);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock);
        // With back-key cancel and outside-touch cancel both off, the dialog closes only when code
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews(){
        tv_dialog_title = (TextView)findViewById(R.id.tv_dialog_title);
        tv_dialog_line1 = (TextView)findViewById(R.id.tv_dialog_line1);
        tv_dialog_line2 = (TextView)findViewById(R.id.tv_dialog_line2);

        ll_dialog_row1 = (LinearLayout) findViewById(R.id.ll_dialog_row1);
        ll_dialog_row2 = (LinearLayout) findViewById(R.id.ll_dialog_row2);
        ll_dialog_row3 = (LinearLayout) findViewById(R.id.ll_dialog_row3);
        ll_dialog_row4 = (LinearLayout) findViewById(R.id.ll_dialog_row4);

        quitBtn = (Button) findViewById(R.id.btn_confirm_dialog);
        cancelBtn = (Button) findViewById(R.id.btn_cancel_dialog);

        // The outer row is 642 design pixels scaled by uiScale, and 90% of the screen width, e.g.
        // 1080*9/10 = 972.
        LinearLayout.LayoutParams r3 = (LinearLayout.LayoutParams) ll_dialog_row4.getLayoutParams();
        r3.height = (int)(642 * AppGlobals.uiScale);
        r3.width = AppGlobals.screenWidth * 9 / 10 ;
        ll_dialog_row4.setLayoutParams(r3);

        LinearLayout.LayoutParams rl1 = (LinearLayout.LayoutParams) ll_dialog_row1.getLayoutParams();
        ll_dialog_row1.setLayoutParams(rl1);

        LinearLayout.LayoutParams rl2 = (LinearLayout.LayoutParams) ll_dialog_row2.getLayoutParams();
        ll_dialog_row2.setLayoutParams(rl2);

        LinearLayout.LayoutParams rl3 = (LinearLayout.LayoutParams) ll_dialog_row3.getLayoutParams();
        // Gives row3 side margins of 46 design pixels scaled by uiScale.
        rl3.setMargins((int) (46 * AppGlobals.uiScale), 0, (int) (46 * AppGlobals.uiScale), 0);
        ll_dialog_row3.setLayoutParams(rl3);

        // The size is in raw pixels. Both buttons get padding of half the text size on every side.
        int btnTextSize = AppConstants.smallTitleHeight;
        LinearLayout.LayoutParams rlayoutParams = (LinearLayout.LayoutParams) quitBtn.getLayoutParams();
        quitBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        quitBtn.setPadding(btnTextSize/2,btnTextSize/2,btnTextSize/2,btnTextSize/2);
        quitBtn.setLayoutParams(rlayoutParams);

        LinearLayout.LayoutParams rlayoutParams2 = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        cancelBtn.setPadding(btnTextSize/2,btnTextSize/2,btnTextSize/2,btnTextSize/2);
        cancelBtn.setLayoutParams(rlayoutParams2);

        tv_dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight);
        tv_dialog_line1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
        tv_dialog_line2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);

        cancelBtn.setOnClickListener(this);
        quitBtn.setOnClickListener(this);


        // Needs the user info and account already loaded in AppGlobals.currentUser; a null
        // anywhere in this chain throws while the dialog is being created.
        AccountBean account = AppGlobals.currentUser.getUserinfo().getAccount();

        // Example: a price of 25 becomes "25 coins or 2 diamonds", because 25/10 is 2. Only types
        // 1 and 3 can be set, and any other value would leave both lines with their layout text.
        if(type == 1){
            tv_dialog_line1.setText("是否花费"+unitPrice+"金币或"+unitPrice/10+"钻石解锁本章答题记录？还有"+notbuynumber+"个知识点未解锁。");
            tv_dialog_line2.setText("当前余额："+account.getCoin()+"金币 "+account.getDiamond()+"钻石");
        }else if(type == 3){

            tv_dialog_line1.setText("是否花费"+pointPrice+"金币或"+pointPrice/10+"钻石解锁本知识点答题记录？");
            tv_dialog_line2.setText("当前余额："+account.getCoin()+"金币 "+account.getDiamond()+"钻石");
        }


    }




}
