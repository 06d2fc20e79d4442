/*
 * Lays out the personal data screen: a header with an avatar and two captions, six label/value
 * rows, a save button and a logout button pinned to the bottom. findViews inflates the layout and
 * binds every view. initView, which needs those bindings, scales heights, paddings and text sizes
 * by AppGlobals.uiScale. The screen loads no data and registers no listeners here, because
 * setListeners, init and onClick are empty.
 */
package com.velvevel.ixrivel.activity.setting;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;

/**
 * 个人中心
 */
public class PersonalDataActivity extends BaseActivity {
    
    private RelativeLayout headerLayout;
    private ImageView avatarImage;
    private TextView titleText;
    private TextView hintText;
    
    private RelativeLayout nicknameRow;
    private TextView valueText1;
    private TextView nicknameText;
    private RelativeLayout genderRow;
    private TextView valueText2;
    private TextView genderText;
    private RelativeLayout birthdayRow;
    private TextView valueText3;
    private TextView birthdayText;
    
    private RelativeLayout regionRow;
    private TextView regionText;
    private RelativeLayout signatureRow;
    private TextView signatureText;
    private RelativeLayout phoneRow;
    private TextView phoneText;
    
    private Button saveButton;
    private Button logoutButton;
    
    /**
     * Holds two different LayoutParams objects in turn: first the header's, then one shared by all
     * six rows.
     */
    private LinearLayout.LayoutParams rowLayoutParams;

    /**
     * Each size is a design-pixel value times AppGlobals.uiScale, cast to int where a layout size
     * or padding needs one; e.g. at a scale of 0.5 the header is 164 px tall and each row is 66
     * px.
     */
    @Override
    protected void initView() {
        rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.height = (int) (328*AppGlobals.uiScale);
        // The first params object goes only to the header. The field is reassigned below, so the
        // header keeps its 328-based height.
        headerLayout.setLayoutParams(rowLayoutParams);
        headerLayout.setPadding(0, 0, (int)(42*AppGlobals.uiScale), 0);
        
        avatarImage.setAdjustViewBounds(true);
        // With adjustViewBounds on, the avatar keeps its aspect ratio while being held to 216
        // scaled pixels in height.
        avatarImage.setMaxHeight((int) (216 * AppGlobals.uiScale));
        avatarImage.setPadding((int)(52*AppGlobals.uiScale), 0, 0, 0);
        
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54* AppGlobals.uiScale);
        titleText.setPadding((int)(52*AppGlobals.uiScale), 0, 0, 0);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48* AppGlobals.uiScale);
        hintText.setPadding((int)(52*AppGlobals.uiScale), 0, 0, 0);
        
        // A new object is needed here, because changing the header's params in place would also
        // resize the header.
        rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.height = (int) (133*AppGlobals.uiScale);
        // All six rows share this one instance, so a later change to its height or margins through
        // any row alters every row.
        nicknameRow.setLayoutParams(rowLayoutParams);
        genderRow.setLayoutParams(rowLayoutParams);
        birthdayRow.setLayoutParams(rowLayoutParams);
        regionRow.setLayoutParams(rowLayoutParams);
        signatureRow.setLayoutParams(rowLayoutParams);
        phoneRow.setLayoutParams(rowLayoutParams);
        
        nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48* AppGlobals.uiScale);
        // Nickname, region and phone texts get the larger 48-based size and the same 80/46/80
        // padding. Gender, birthday, signature and the three value texts get a 38-based size and
        // keep their padding.
        nicknameText.setPadding((int)(80*AppGlobals.uiScale), (int)(46*AppGlobals.uiScale), (int)(80*AppGlobals.uiScale), 0);
        
        genderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38* AppGlobals.uiScale);
        
        birthdayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38* AppGlobals.uiScale);
        
        regionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48* AppGlobals.uiScale);
        regionText.setPadding((int)(80*AppGlobals.uiScale), (int)(46*AppGlobals.uiScale), (int)(80*AppGlobals.uiScale), 0);
        
        signatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38* AppGlobals.uiScale);
        
        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48* AppGlobals.uiScale);
        phoneText.setPadding((int)(80*AppGlobals.uiScale), (int)(46*AppGlobals.uiScale), (int)(80*AppGlobals.uiScale), 0);
        
        valueText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38* AppGlobals.uiScale);
        
        valueText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38* AppGlobals.uiScale);
        
        valueText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38* AppGlobals.uiScale);
        
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38* AppGlobals.uiScale);
        
        // Edits the logout button's existing params from the inflated layout, so the button must
        // sit directly in a RelativeLayout or the cast fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoutButton.getLayoutParams();
        layoutParams.bottomMargin = (int)(52*AppGlobals.uiScale);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Pinning the button to the parent's bottom at match-parent width makes it span the
        // screen.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // setMargins sets all four margins: 45 scaled px on each side, and the bottom at the same
        // 52-based value assigned above.
        layoutParams.setMargins((int)(45*AppGlobals.uiScale),0,(int)(45*AppGlobals.uiScale),(int)(52*AppGlobals.uiScale));
        // One value serves as the text size and, halved, as the padding on every side. E.g. at
        // scale 1 the text is 54 px and the padding 27 px. At scale 0.5 the text is 27 px and the
        // padding 13 px, because integer division drops the remainder.
        int padding = (int) (54* AppGlobals.uiScale);
        logoutButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
        logoutButton.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        logoutButton.setLayoutParams(layoutParams);
    }

    @Override
    protected void findViews() {
        // The content view must be set before any findViewById call, or each lookup returns null.
        setContentView(R.layout.personaldata_activity);
        
        avatarImage = (ImageView) findViewById(R.id.personaldata_avatar_image);
        headerLayout = (RelativeLayout) findViewById(R.id.personaldata_header_layout);
        titleText = (TextView) findViewById(R.id.personaldata_header_caption);
        hintText = (TextView) findViewById(R.id.personaldata_hint_text);
        
        nicknameRow = (RelativeLayout) findViewById(R.id.personaldata_nickname_row);
        valueText1 = (TextView) findViewById(R.id.personaldata_value_text1);
        nicknameText = (TextView) findViewById(R.id.personaldata_nickname_text);
        
        genderRow = (RelativeLayout) findViewById(R.id.personaldata_gender_row);
        valueText2 = (TextView) findViewById(R.id.personaldata_value_text2);
        genderText = (TextView) findViewById(R.id.personaldata_gender_text);
        
        birthdayRow = (RelativeLayout) findViewById(R.id.personaldata_birthday_row);
        valueText3 = (TextView) findViewById(R.id.personaldata_value_text3);
        birthdayText = (TextView) findViewById(R.id.personaldata_birthday_text);
        
        regionRow = (RelativeLayout) findViewById(R.id.personaldata_region_row);
        regionText = (TextView) findViewById(R.id.personaldata_region_text);
        signatureRow = (RelativeLayout) findViewById(R.id.personaldata_signature_row);
        signatureText = (TextView) findViewById(R.id.personaldata_signature_text);
        phoneRow = (RelativeLayout) findViewById(R.id.personaldata_phone_row);
        phoneText = (TextView) findViewById(R.id.personaldata_phone_text);
        
        saveButton = (Button) findViewById(R.id.personaldata_save_button);
        logoutButton = (Button) findViewById(R.id.personaldata_logout_button);
        
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void init() {
    }

    @Override
    public void onClick(View v) {
    }

}
