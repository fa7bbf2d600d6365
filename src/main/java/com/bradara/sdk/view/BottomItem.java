/*
 * Builds one tab of a bottom radio bar from a Toolbar or Navibutton entry. The part of its src
 * before the first dot names two drawables, one for the unchecked state and one for the checked.
 * These are combined through ImageSelector and drawn above the text. Every tab gets weight 1 with
 * zero width.
 */
package com.bradara.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradara.sdk.bean.MessageHint;
import com.bradara.sdk.bean.Navibutton;
import com.bradara.sdk.bean.Toolbar;
import com.bradara.sdk.model.UserModel;
import com.bradara.sdk.utils.ImageSelector;
import com.bradara.sdk.utils.phone.AppUtil;
import com.bradara.sdk.utils.res.ResourceUtil;

public class BottomItem extends RadioButton{
    public BottomItem(Context context) {
        super(context);
    }
    public BottomItem(Context context, Toolbar toolbar){
        super(context);
        setGravity(Gravity.CENTER);

        Drawable drawable;
        // For src "home.png", split gives "home", so the names are xy_t_n_home and xy_t_c_home; a
        // src with no dot is used whole.
        String srcn= "xy_t_n_"+toolbar.src.split("\\.")[0];
        String srcc = "xy_t_c_"+toolbar.src.split("\\.")[0];
        // The more, msg and gift tabs switch to the xy_t_mn_ and xy_t_mc_ drawables when,
        // respectively, the phone or ID card binding reads 0, new messages are counted, or new
        // gifts are counted. The kf tab always uses them. Every branch builds the same names, so
        // their order does not matter.
        if(toolbar.action.equals("more")&&(UserModel.getInstance().getPhoneBind()==0||
                UserModel.getInstance().getIdcardBind()==0)) {
            srcn = "xy_t_mn_" + toolbar.src.split("\\.")[0];
            srcc = "xy_t_mc_" + toolbar.src.split("\\.")[0];

        }
        if(toolbar.action.equals("msg")&&MessageHint.getInstance().newMsgNum!=0) {
            srcn = "xy_t_mn_" + toolbar.src.split("\\.")[0];
            srcc = "xy_t_mc_" + toolbar.src.split("\\.")[0];
        }
        if(toolbar.action.equals("gift")&&MessageHint.getInstance().newGiftMum!=0) {
            srcn = "xy_t_mn_" + toolbar.src.split("\\.")[0];
            srcc = "xy_t_mc_" + toolbar.src.split("\\.")[0];
        }
        if(toolbar.action.equals("kf")) {
            srcn = "xy_t_mn_" + toolbar.src.split("\\.")[0];
            srcc = "xy_t_mc_" + toolbar.src.split("\\.")[0];
        }
        // getDrawableId resolves the name at run time, so each generated name needs a matching
        // drawable in the app.
        Drawable srcn_drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, srcn));
        Drawable srcc_drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, srcc));
        drawable= ImageSelector.radioSelectorDrawable(context, srcn_drawable, srcc_drawable);

        // Width 0 with weight 1 makes the RadioGroup share its width evenly among all tabs.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        setLayoutParams(params);
        // A transparent button drawable hides the radio circle so only the top icon shows; the
        // Navibutton constructor does not do this.
        setButtonDrawable(android.R.color.transparent);
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // Five dp of top padding, converted to pixels, keeps the icon off the top edge.
        setPadding(0, (int) AppUtil.dpTopx(context, 5), 0, 0);
    }

    public BottomItem(Context context, Navibutton navibutton) {
        super(context);
        setGravity(Gravity.CENTER);

        Drawable drawable;
        String srcn= "xy_t_n_"+navibutton.src.split("\\.")[0];
        Drawable srcn_drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, srcn));

        String srcc = "xy_t_c_"+navibutton.src.split("\\.")[0];
        Drawable srcc_drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, srcc));
        drawable= ImageSelector.radioSelectorDrawable(context, srcn_drawable, srcc_drawable);


        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        setLayoutParams(params);
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        setPadding(0, (int) AppUtil.dpTopx(context, 5), 0, 0);
    }
}
